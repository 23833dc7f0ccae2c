package unnamed

/**
 * The single `settings` row (id 1). Argument order is the DAO's: the embedded remote-control
 * config follows the password. The defaults are those of a first start.
 */
class SettingsEntity(
    var id: Long = 1L,
    var versionCode: Int = 0,
    var previousVersionCode: Int = 0,
    var modName: String = "",
    var isFirstStart: Boolean = true,
    var profileId: Long = 0L,
    var aspectRatio: SurfaceType = SurfaceType.SURFACE_AUTO,
    var appLanguage: String = "default",
    var hideNavigationBar: Boolean = false,
    var alwaysShowOverlayButtons: Boolean = false,
    var screenOrientation: String = "auto",
    var controlsDisplayTimeout: Int = 5,
    var passwordProtected: Boolean = false,
    var password: String = "",
    var remoteControl: RemoteControlConfig = RemoteControlConfig(false, "", ""),
    var launchOnBoot: Boolean = false,
    var upnpEnabled: Boolean = false,
    var pauseMediaInBackground: Boolean = true,
    var networkEnableCache: Boolean = false,
    var networkCacheSize: Int = 0,
    var softKeyboardIm: Int = 0,
    var keyboardMode: Int = 0,
    var browserScaleMode: Int = 0,
    var recommendationsEnabled: Boolean = false,
    var tempDirForUpdates: String = "",
    var pipModeOnPause: Boolean = false,
    var useSystemVolumeLevel: Boolean = false,
    var useMediaSessions: Boolean = true,
)
