/*
 * Carries the SMB host a successful lookup found.
 */
package unnamed

class OperationSuccess(val value: SmbHost) : OperationResult()
