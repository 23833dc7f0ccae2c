/*
 * Calls resume on the owner's player2 when invoked; does nothing while it is null.
 */
package unnamed

class ResumeWhenReadyContinuation(
    private val owner: StbJavascriptApi,
) {
    suspend operator fun invoke() {
        owner.player2?.resume()
    }
}
