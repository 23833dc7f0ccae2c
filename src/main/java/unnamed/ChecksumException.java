/*
 * A checked exception that adds no fields, message or constructors of its own.
 */
package unnamed;

public final class ChecksumException extends Exception {
}
