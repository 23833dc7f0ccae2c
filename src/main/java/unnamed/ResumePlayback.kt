/*
 * Suspending wrapper that resumes the given player by calling its resume.
 */
package unnamed

suspend fun resumePlayback(player: BasePlayer) {
    player.resume()
}
