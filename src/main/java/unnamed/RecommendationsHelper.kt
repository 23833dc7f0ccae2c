package unnamed

import android.content.Context

/** Schedules the TV recommendations (scheduleRecommendations) from the settings. */
class RecommendationsHelper(val settingsRepository: SettingsRepository, val context: Context)
