/*
 * Reads the gate's value and packs it with its hash, or 0 for null, and a version. The version is
 * the pre-lock one when unlocked and freshly read when locked.
 */
package unnamed

private suspend fun checkLockVersion(gate: PreferenceGate, preLockVersion: Int, locked: Boolean): DataStoreData {
    val value = gate.readValue()
    val version: Int
    version = if (!locked) {
        preLockVersion
    } else {
        gate.versionProvider().get()
    }
    return DataStoreData(value, value?.hashCode() ?: 0, version)
}
