/*
 * Applies the stored suspend transform to the cached data's value read at call time.
 */
package unnamed

class DataTransformContinuation<T>(
    private val transform: suspend (T) -> T,
    private val curData: CachedData<T>,
) {
    suspend operator fun invoke(): T {
        return transform(curData.value)
    }
}
