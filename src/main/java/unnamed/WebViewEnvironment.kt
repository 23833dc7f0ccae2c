package unnamed

import com.telvovia.stbemu.activities.MainActivity

/** What a screen hands the manager before it creates views. */
class WebViewEnvironment(
    val onReady: () -> Unit,
    val appComponent: AppComponent,
    val activity: MainActivity,
    val firmware: Firmware,
    val profile: ProfileEntity,
    val state: BrowserState,
)
