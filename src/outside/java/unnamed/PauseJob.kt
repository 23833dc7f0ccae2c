package unnamed

class PauseJob(private val host: StbPlayerApi) {
    suspend fun run() {
        // Does nothing when no renderer is attached.
        host.renderer?.pause()
    }
}
