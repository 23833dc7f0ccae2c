/*
 * Abstract MessagePayload subtype that declares no members of its own.
 */
package unnamed;

public abstract class BaseMessage extends MessagePayload {
}
