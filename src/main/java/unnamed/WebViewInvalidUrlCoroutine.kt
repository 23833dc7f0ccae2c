/*
 * Shows the invalid-URL error string as a long toast in the view's context.
 */
package unnamed

import android.widget.Toast

import com.telvovia.stb.emu.free.R

internal suspend fun BrowserWebView.showInvalidUrlToast() {
    Toast.makeText(context, R.string.err_msg_web_invalid_url, Toast.LENGTH_LONG).show()
}
