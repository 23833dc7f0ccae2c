/*
 * Carries the exception that ended a failed lookup.
 */
package unnamed

class OperationFailure(val exception: Exception) : OperationResult()
