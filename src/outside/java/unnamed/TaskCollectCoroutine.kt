package unnamed

class TaskCollectCoroutine(private val owner: fa0) {

    suspend fun run(scope: ta4) {
        val collector = owner
        // Any value returned by a is discarded.
        collector.a(scope)
    }
}
