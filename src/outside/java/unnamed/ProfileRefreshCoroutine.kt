/*
 * Computes the next UI state from the stored values and the registry. It resets the values when
 * none of them still match a registry entry, and it reloads the profile when a refresh is needed
 * or a reset happened. The reloaded profile is saved in the background, the registry is marked
 * synced, and the new state has its middle field cleared.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun StateHolder.profileRefreshCoroutine(state: UiState): UiState {
    val refreshNeeded = needsRefresh(state)
    val currentValues = state.values
    // Reset unless some known entry still matches the stored values
    val shouldReset = if (currentValues != null) {
        // Once the registry is synced, no reset happens. Otherwise an entry matches when its
        // version equals the stored one, and for the current entry the hash must match too.
        !registry.synced && EntryUtils.collect(registry.source)
            .mapNotNull { entry ->
                currentValues[entry.id]?.let { entry to it }
            }
            .none { (entry, current) ->
                if (registry.currentId() == entry.id) {
                    entry.version == current.version && registry.currentHash.value == current.hash
                } else {
                    entry.version == current.version
                }
            }
    } else {
        true
    }
    val normalizeNeeded = needsNormalize(state)
    var values = currentValues
    if (shouldReset) {
        values = registry.normalize(kb3.Z())
    } else if (normalizeNeeded) {
        values = registry.normalize(values)
    }
    val profile = if (shouldReset) null else state.profile
    // Without a refresh or reset, the loader is skipped and only normalization may change the
    // state.
    if (!refreshNeeded && !shouldReset) {
        return if (normalizeNeeded) state.copy(values = registry.normalize(values)) else state
    }
    val newProfile = loader.load(profile)
    val holder = volumeStateHolder as VolumeStateHolder
    // The save runs in a new scope, so this function returns before the save finishes, and a
    // failed save does not reach the caller.
    CoroutineScope(holder.dispatcher).launch {
        holder.save(newProfile)
    }
    registry.synced = true
    return UiState(newProfile, null, values)
}
