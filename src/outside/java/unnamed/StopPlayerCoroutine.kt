/*
 * Stops the API's player if one is set, and otherwise does nothing.
 */
package unnamed

private suspend inline fun StbJavascriptApi.stopPlayerCoroutine() {
    player?.stop()
}
