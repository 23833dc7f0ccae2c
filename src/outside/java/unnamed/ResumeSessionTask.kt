package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ResumeSessionTask(private val owner: StbPlayerApi) {
    suspend fun run(scope: CoroutineScope) {
        // Resume happens only when release returns non-null.
        owner.release()?.resume()
    }
}
