/*
 * Stops and releases any current player, clears the reference, then cancels any job.
 */
package unnamed

class ReleasePlayerCoroutine(private val holder: PlayerHolder) {

    fun run() {
        holder.player?.let {
            it.setPlaying(false)
            it.release()
        }
        // Nulled even when no player existed, so a second run is harmless.
        holder.player = null

        holder.job?.cancel()
    }
}
