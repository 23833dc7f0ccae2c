/*
 * Copies these preferences into a new instance, lets the transform edit the copy, and returns that
 * copy.
 */
package unnamed

suspend fun MutablePreferences.transformFlow(
    transform: suspend (MutablePreferences) -> Unit
): MutablePreferences
{
    // The copy gets its own map, so entries the transform adds or removes do not reach the
    // receiver.
    val mutablePreferences = MutablePreferences(asMap().toMutableMap(), false)
    transform(mutablePreferences)

    return mutablePreferences
}
