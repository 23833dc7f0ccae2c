/*
 * Suspending wrapper that forwards to changeSurfaceSize and returns its result.
 */
package unnamed

internal suspend fun BasePlayer.surfaceSizeCoroutine() = changeSurfaceSize()
