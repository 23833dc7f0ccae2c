/*
 * Three ways a transaction can begin: deferred, immediate or exclusive.
 */
package unnamed;

public enum TransactionMode {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE
}
