package unnamed

// Only the saved field is refreshed, the rest of the state is kept
internal fun StateHolder.refreshState(state: UiState) = state.copy(
    saved = savedStore.load()
)
