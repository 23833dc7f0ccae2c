/*
 * Sets a repeating alarm that starts UpdateRecommendationsService, but only when recommendations
 * are on in settings and the device is in TV UI mode. The TV check is stored in
 * Util.tvDeviceCache, so later calls skip the UiModeManager lookup.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.telvovia.stbemu.services.UpdateRecommendationsService
import timber.log.Timber

internal fun RecommendationsHelper.scheduleRecommendations(
) {
    if (settingsRepository.settings.recommendationsEnabled) {
        // TV device detection, cached after the first lookup
        val isTvDevice = Util.tvDeviceCache ?: run {
            val uiModeManager =
                context.applicationContext.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
            val isTv = uiModeManager != null &&
                uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            Util.tvDeviceCache = isTv
            isTv
        }
        if (isTvDevice) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            if (alarmManager != null) {
                // Each call builds a matching PendingIntent (same service intent, request code 0),
                // so scheduling again replaces the earlier alarm rather than adding one. The first
                // trigger is at 5000 ms of elapsed time since boot; it then repeats about every 30
                // minutes and wakes the device.
                alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    5000L,
                    AlarmManager.INTERVAL_HALF_HOUR,
                    PendingIntent.getService(
                        context,
                        0,
                        Intent(context, UpdateRecommendationsService::class.java),
                        PendingIntent.FLAG_IMMUTABLE,
                    )
                )
            } else {
                Timber.e("Alarm manager is not available")
            }
        }
    }
}
