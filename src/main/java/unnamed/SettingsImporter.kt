package unnamed

import android.content.Context
import android.database.sqlite.SQLiteException
import timber.log.Timber
import java.io.IOException
import java.io.InputStream

/**
 * Импорт настроек
 * @param context контекст
 * @return успех или ошибка
 */
suspend fun SettingsManager.importSettings(inputStream: InputStream, context: Context): Boolean {
    // IOException and SQLiteException return false; any other exception propagates to the caller.
    try {
        val mapper = settingsMapper.get()
        val bundle = mapper.objectMapper.readValue(inputStream, SettingsBundle::class.java)
        applySettings(bundle.settings)
        addProfiles(context, bundle.profiles, bundle.currentProfile)
        addRemoteControls(bundle.remoteControls)
        return true
    } catch (e: IOException) {
        Timber.e(e)
        return false
    } catch (e: SQLiteException) {
        Timber.e(e)
        return false
    }
}
