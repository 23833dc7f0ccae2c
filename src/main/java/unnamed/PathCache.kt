/*
 * Walks UPnP content directories one path segment at a time: search browses a start container and
 * passes it to loadPaths, which descends through loadPath into the matching child folder. Entries
 * gather in a channel and come back as one list. cacheItem stores an item's resource URLs under
 * its joined path in a bounded LRU cache.
 */
package unnamed

import android.util.LruCache
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.toList
import org.jupnp.model.meta.Service
import org.jupnp.support.model.DIDLContent
import org.jupnp.support.model.container.Container
import org.jupnp.support.model.item.Item

/**
 * The content directory of the /media/UPnP/ mount: the folders and items met while walking the
 * media servers' paths, kept under their paths ("Srv/Music", "Srv/Music/a.mp3").
 */
class PathCache(val service: UpnpServiceHolder) {
    /**
     * Each cache keeps at most CACHE_SIZE entries and evicts the least recently used one past
     * that.
     */
    val cacheStore = LruCache<String, UpnpEntry>(CACHE_SIZE)

    @JvmField
    val itemCache = LruCache<String, UpnpItem>(CACHE_SIZE)

    /** The media servers found, as folders named as a path's first segment matches them, with their UDN as id. */
    fun servers(): List<UpnpEntry> = (service.upnpService?.registry?.devices ?: emptyList())
        .filter { device -> device.services.any { "ContentDirectory" == it.serviceType.type } }
        .map { UpnpEntry(it.identity.udn.identifierString, it.details.friendlyName, true) }

    /** Lists path[pathIndex] and below, starting from the container [id] of [contentDir]. */
    suspend fun search(contentDir: Service<*, *>, id: String, path: Array<String>, pathIndex: Int, flags: Int): List<UpnpEntry> {
        // Unlimited capacity, so the walk's sends never suspend before toList starts reading.
        val channel = Channel<UpnpEntry>(Channel.UNLIMITED)
        loadPaths(channel, path, pathIndex, flags, browse(contentDir, id), contentDir)
        return channel.toList()
    }

    /** Walks into the folder [name] of [content]; where there is none, nothing is sent. */
    suspend fun loadPath(
        service: Service<*, *>,
        content: DIDLContent,
        channel: SendChannel<UpnpEntry>,
        path: Array<String>,
        pathIndex: Int,
        name: String,
        flags: Int,
    ) {
        // Titles must match exactly; with duplicate titles the first container wins.
        val folder = content.containers.firstOrNull { it.title == name } ?: return
        loadPaths(channel, path, pathIndex, flags, browse(service, folder.id), service)
    }

    /** Keeps an item of the folder at path[pathIndex] under its path, so that it plays by that path. */
    fun cacheItem(path: Array<String>, pathIndex: Int, item: Item) {
        // Example: pathIndex 1 with {"Srv", "Music"} and the title a.mp3 gives the key
        // Srv/Music/a.mp3; a later item with the same key replaces it.
        itemCache.put("${joinPath(pathIndex, path)}/${item.title}", UpnpItem(item.resources.map { UpnpResource(it.value) }))
    }

    /**
     * Joins array[0] through array[n] inclusive, with "/" between them. For example, n = 1 with
     * {"a", "b", "c"} gives "a/b". A negative n gives an empty string, and n must be below
     * array.length.
     */
    fun joinPath(n: Int, array: Array<String>): String {
        val sb = StringBuilder()
        if (n >= 0) {
            var n2 = 0
            while (true) {
                sb.append(array[n2])
                // The separator follows every element except the last one joined.
                if (n2 < n) {
                    sb.append("/")
                }
                if (n2 == n) {
                    break
                }
                ++n2
            }
        }
        return sb.toString()
    }

    /**
     * Each call makes a new content loader and fills a fresh DIDLContent, split into containers
     * and items; anything that is not a Container must be an Item, or the cast throws.
     */
    private suspend fun browse(service: Service<*, *>, id: String): DIDLContent = DIDLContent().apply {
        UpnpContentLoader(this@PathCache.service).queryService(service, id).forEach {
            if (it is Container) addContainer(it) else addItem(it as Item)
        }
    }

    companion object {
        const val CACHE_SIZE = 1000
    }
}

