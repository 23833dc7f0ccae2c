/*
 * Runs a main-thread task for the page when wNum is 0, or for the video parent when wNum is 1,
 * then sets the renderer's isOnFront flag to match.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

suspend fun StbJavascriptApi.VideoFrontContinuation(wNum: Int) {
    // Values other than 0 and 1 do nothing.
    when (wNum) {
        0 -> {
            withContext(Dispatchers.Main, PageToFrontTask(this))
            videoViewportRenderer?.isOnFront = false
        }

        1 -> {
            val parent = getVideoContainer().getParentView()
            if (parent == null) {
                Timber.w("Video parent not set")
            } else {
                withContext(Dispatchers.Main, VideoParentMainThreadTask(parent))
            }
            videoViewportRenderer?.isOnFront = true
        }
    }
}
