package unnamed

/** Build-time facts of the app: its version code and whether ads are off. */
class AppConfig(val versionCode: Int, val adsDisabled: Boolean)
