package unnamed

/** DAO of the `app_update_settings` table; no code reads or writes it yet. */
class AppUpdateSettingsDao
