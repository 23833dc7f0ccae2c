/*
 * Wraps one match attempt, turning any throwable into a DataStoreFailure; the pair's flag is
 * always true.
 */
package unnamed

private suspend inline fun PreferenceGate.startAttempt(): Pair<DataStoreState, Boolean> {
    return runCatching { attemptMatchPropertyToField(true) }
        .getOrElse { e -> DataStoreFailure(intProvider().provide(), e) }
        .let { Pair(it, true) }
}
