/*
 * Gives an OkHttp client builder a disk cache in the http folder under the app cache directory,
 * sized from the settings in megabytes. If that folder cannot be made, the builder is left without
 * a cache.
 */
package unnamed

import android.content.Context
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/** The network settings of the app on a client: a disk cache of the set size (MB), or a warning when its folder cannot be made. */
object RequestConfigurer {
    fun prepare(settingsRepository: SettingsRepository, context: Context, builder: OkHttpClient.Builder) {
        val directory = File(context.cacheDir, "http")
        if (!directory.isDirectory && !directory.mkdirs()) {
            runOnMainThread(context) { ShowCacheErrorJob(context).run() }
            return
        }
        // Example: a setting of 50 gives 50 * 1024 * 1024 = 52428800 bytes; the Long factors keep
        // the product from overflowing Int.
        builder.cache(Cache(directory, settingsRepository.settings.networkCacheSize * 1024L * 1024L))
    }
}
