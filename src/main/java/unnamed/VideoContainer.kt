/*
 * Callers must check getParentView for null before they use it.
 */
package unnamed

import android.view.View

/** Holds the player's view; getParentView() is the view the video is in, null before the screen connects the player. */
interface VideoContainer {
    fun getParentView(): View?
}
