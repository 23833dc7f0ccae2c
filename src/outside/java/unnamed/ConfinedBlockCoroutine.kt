/*
 * Runs the given suspending block with the connection and returns its result unchanged.
 */
package unnamed

internal suspend fun confinedBlockCoroutine(body: suspend (l64) -> Any?, confinedConnection: l64): Any? {
    return body(confinedConnection)
}
