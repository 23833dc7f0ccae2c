/*
 * Waits five seconds, then closes the quick menu, switching to the main dispatcher for the
 * finishMenu call; cancelling the coroutine during the delay keeps the menu open.
 */
package unnamed

import com.telvovia.stb.emu.core.ui.impl.ActivityQuickMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

internal suspend fun ActivityQuickMenu.closeAfterDelay() {
    delay(5.seconds)

    withContext(Dispatchers.Main) {
        finishMenu()
    }
}
