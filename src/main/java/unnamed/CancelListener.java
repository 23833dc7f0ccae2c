/*
 * Declares a single no-argument callback, onCancel, with no return value.
 */
package unnamed;

public interface CancelListener {

    void onCancel();
}
