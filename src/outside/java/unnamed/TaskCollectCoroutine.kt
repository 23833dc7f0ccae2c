/*
 * Passes the given scope to owner.a and keeps no state of its own.
 */
package unnamed

class TaskCollectCoroutine(private val owner: fa0) {

    suspend fun run(scope: ta4) {
        owner.a(scope)
    }
}
