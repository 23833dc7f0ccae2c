package unnamed

/** The outcome of an SMB host lookup. */
sealed class OperationResult
