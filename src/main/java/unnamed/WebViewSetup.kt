/*
 * Lists the calls a screen makes on the view manager. The screen gives it an environment before
 * views are created, calls prepare, then creates and shows browser views. View creation is a
 * suspend call that runs in the manager's own coroutine scope.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.telvovia.stbemu.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

/** WebViewManager as the screen sets it up. */
interface WebViewSetup {
    fun getCoroutineScope(): CoroutineScope
    fun prepare()
    var environment: WebViewEnvironment?
    suspend fun createBrowserView(context: Context, uri: Uri?, autoShow: Boolean): BrowserView
    fun showBrowserView(view: BrowserView)

    /**
     * failed casts activity to MainActivity, so passing any other Activity throws
     * ClassCastException instead of showing a dialog.
     */
    companion object {
        /** A web view that cannot be created goes to the screen's error dialog. */
        fun failed(e: Exception, activity: Activity) {
            (activity as MainActivity).showErrorDialog(e)
        }
    }
}
