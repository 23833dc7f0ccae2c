/*
 * Refreshes the layout of every web view the activity's setup holds. It runs on the main thread
 * because it touches views.
 */
package unnamed

import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The device configuration applied to the screen: each portal web view fits its virtual screen to its parent again. */
class ConfigBlock(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Both casts throw ClassCastException if the setup or one of its views is of another type.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) {
        (activity.webViewSetup() as WebViewManager).getAllWebViews().forEach { (it as BrowserWebView).refreshLayout() }
    }
}
