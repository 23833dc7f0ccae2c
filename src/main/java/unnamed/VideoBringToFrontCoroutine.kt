/*
 * Raises the given video view above its siblings within its parent.
 */
package unnamed

import android.view.View

internal suspend fun bringVideoToFront(video: View) {
    video.bringToFront()
}
