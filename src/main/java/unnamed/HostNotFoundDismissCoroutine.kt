/*
 * Closes the host-not-found dialog, reporting RESULT_OK to whoever started it.
 */
package unnamed

import android.app.Activity
import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog

internal suspend fun HostNotFoundDialog.hostNotFoundDismissCoroutine() {
    setResult(Activity.RESULT_OK)
    finish()
}
