/*
 * Fetches the server's update list over HTTP and keeps entries newer than the running version that
 * list the device ABI. It stores each one AppUpdateManager has not seen, along with its news, and
 * then reports from storage. All work runs inside Observable.fromCallable, so nothing happens
 * until subscription, and it runs on the subscribing thread. A network, HTTP or JSON error reaches
 * the subscriber as onError.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Checks the update server for new versions. The server's address is the app setting
 * [SERVER_ADDRESS_KEY]; it serves `updates.json`, a JSON array of updates, each with the
 * `app_updates` columns (`version_id`, `version_name`, `hash`, `update_size`, `flavor`,
 * `platforms` as an array of ABIs, `created_at`) and `news`, an object of texts by language, and
 * the packages as `<version_name>.apk`.
 */
class AppUpdateManager(
    private val context: Context,
    private val updatesRepository: UpdatesRepository,
    private val newsRepository: NewsRepository,
    val updateSettings: AppUpdateSettingsDao,
) {
    /**
     * One client per manager, reused for every check.
     */
    private val client = OkHttpClient()

    /**
     * Read from the default preferences on every access, so a changed address applies to the next
     * call. A trailing '/' is dropped, so both forms give the same URLs.
     */
    private val serverAddress: String
        get() = PreferenceManager.getDefaultSharedPreferences(context).getString(SERVER_ADDRESS_KEY, "")!!.trimEnd('/')

    /**
     * Reads the server's list, stores the updates newer than [versionCode] built for [abi] that are
     * not stored yet, and emits the stored ones newer than [versionCode] that are not ignored.
     */
    fun checkForUpdates(versionCode: Int, abi: String): Observable<UpdatesInfo> = Observable.fromCallable {
        // An empty address leaves the URL without a scheme or host, so url() throws
        // IllegalArgumentException, which the Observable delivers as an error.
        val request = Request.Builder().url("$serverAddress/updates.json").build()
        // use closes the response and releases its connection, even when the status check throws.
        val list = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Update list: HTTP ${response.code}")
            JsonParser.parseString(response.body!!.string()).asJsonArray
        }
        for (element in list) {
            val item = element.asJsonObject
            val platforms = item["platforms"].asJsonArray.map { it.asString }
            // Example: with versionCode 120 and abi arm64-v8a, an entry with version_id 121 that
            // lists arm64-v8a is kept. An entry with 120, or one listing only armeabi-v7a, is
            // skipped.
            if (item["version_id"].asInt <= versionCode || abi !in platforms) continue
            val update = AppUpdate(
                id = 0,
                versionId = item["version_id"].asInt,
                versionName = item["version_name"].asString,
                hash = item["hash"].asString,
                sizeBytes = item["update_size"].asLong,
                flavor = item["flavor"].asString,
                platforms = platforms,
                ignored = false,
                createdAt = item["created_at"].asLong,
            )
            // News rows are added only when addIfNew returns true, so an update it turns down
            // brings no news.
            if (updatesRepository.addIfNew(update)) {
                // news is optional, since a missing key gives null and skips the loop. Each row
                // carries the update's createdAt, the key AppUpdateNewsDao.news looks texts up by.
                item["news"]?.asJsonObject?.entrySet()?.forEach { (language, content) ->
                    newsRepository.add(AppUpdateNews(0, update.createdAt, language, content.asString))
                }
            }
        }
        // The result comes from storage, not from the fetched list, so updates stored by earlier
        // checks still count unless ignored. The filter drops stored versions at or below the
        // current code.
        UpdatesInfo(updatesRepository.source.getNotIgnored().filter { it.versionId > versionCode })
    }

    /** Where the package of [update] is served. */
    fun packageUrl(update: AppUpdate) = "$serverAddress/${update.versionName}.apk"

    companion object {
        /**
         * Key of the default SharedPreferences entry that holds the base address.
         */
        const val SERVER_ADDRESS_KEY = "update_server_address"
    }
}
