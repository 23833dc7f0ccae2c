/*
 * Handles one step of a path walk over a DIDL result. Before the last index it passes the next
 * segment to loadPath. At the last index it caches and sends folders when flag bit 2 is set and
 * items when bit 1 is set, so flags 3 sends both. The channel is closed at the end in both cases.
 */
package unnamed

import kotlinx.coroutines.channels.SendChannel
import org.jupnp.model.meta.Service
import org.jupnp.support.model.DIDLContent

/**
 * Загрузка папок и контента
 *
 * @param pathIndex индекс в путях
 * @param flags флаг для определения типа контента
 * @param channel канал для получения результатов
 */
suspend fun PathCache.loadPaths(
    channel: SendChannel<UpnpEntry>,
    path: Array<String>,
    pathIndex: Int,
    flags: Int,
    content: DIDLContent,
    service: Service<*, *>
) {
    if (pathIndex != (path.size - 1)) {
        val nextIndex = pathIndex + 1
        // Example: with a path of size 3 at index 0, this loads path[1] at index 1.
        loadPath(service, content, channel, path, nextIndex, path[nextIndex], flags)
        channel.close(null)
        return
    }
    if ((flags and 2) == 2) {
        val folders = content.containers
        folders.forEach {
            val key = "${joinPath(pathIndex, path)}/${it.title}"
            cacheStore.put(key, it.toFolder())
        }
        folders.map { it.toFolder() }.forEach {
            channel.send(it)
        }
    }

    if ((flags and 1) == 1) {
        val entries = content.items
        entries.forEach { cacheItem(path, pathIndex, it) }

        entries.map { it.toPlaylistEntry() }.forEach {
            channel.send(it)
        }
    }

    channel.close(null)
}
