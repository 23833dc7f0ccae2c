package unnamed

/** The `app_update_settings` row: the language of the update news. */
class AppUpdateSettings(val id: Long, val language: String)
