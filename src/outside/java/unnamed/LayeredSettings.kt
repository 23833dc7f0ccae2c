/*
 * Takes the ratio from the local override when it lies in 0 to 1, else from the remote settings,
 * else 1.0. For example, local 1.5 and remote 0.3 give 0.3.
 */
package unnamed

class LayeredSettings(val localOverrideSettings: ValueProvider, val remoteSettings: ValueProvider) {
    val validRatio: Double
        get() {
            val local = localOverrideSettings.amount?.toDouble()?.takeIf { it in 0.0..1.0 }
            return local ?: remoteSettings.amount?.toDouble()?.takeIf { it in 0.0..1.0 } ?: 1.0
        }

    suspend fun applyBoth() {
        localOverrideSettings.apply()
        remoteSettings.apply()
    }
}
