/*
 * Adds nothing to ReceiverBase; host and value pass straight through.
 */
package unnamed;

public final class BinderReceiver extends ReceiverBase
{
	public BinderReceiver(ReceiverHost host, Object value) {
		super(host, value);
	}
}
