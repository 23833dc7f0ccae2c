/*
 * Applies the stored alpha value to the drawable when invoked.
 */
package unnamed

import android.graphics.drawable.Drawable

class SetDrawableAlphaJob(
    private val bg: Drawable,
    private val alpha: Int
) {
    suspend operator fun invoke() {
        bg.setAlpha(alpha)
    }
}
