/*
 * Holds a suspending loader and calls it once on each run.
 */
package unnamed

class LoadMenuCoroutine(private val loadMenu: suspend () -> Unit) {

    suspend fun run() {
        loadMenu()
    }
}
