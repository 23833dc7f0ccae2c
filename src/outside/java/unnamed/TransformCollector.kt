/*
 * Applies the stored transform to each window passed to collect.
 */
package unnamed

class TransformCollector(private val transform: (WebWindowBase) -> Unit) {
    suspend fun collect(window: WebWindowBase) {
        transform(window)
    }
}
