/*
 * Abstract KeyValueEntry base that declares no members of its own.
 */
package unnamed;

public abstract class AbstractEntry implements KeyValueEntry {
}
