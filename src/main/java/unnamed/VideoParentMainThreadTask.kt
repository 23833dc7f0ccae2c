/*
 * A suspend function object: invoking it with any scope calls bringVideoToFront on the held view
 * and ignores the scope.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Brings the video parent to front, over the page. */
class VideoParentMainThreadTask(private val parent: View) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bringVideoToFront(parent)
    }
}
