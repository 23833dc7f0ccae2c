package unnamed

import com.telvovia.stb.emu.core.ui.impl.dialogs.web.HostNotFoundDialog

internal class RetryHostLookup(
    private val dialog: HostNotFoundDialog
) {
    suspend fun run() {
        // Delegates to the dialog's saveUrlAndClose and suspends while it runs.
        HostNotFoundDialog.saveUrlAndClose(dialog)
    }
}
