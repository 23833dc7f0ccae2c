/*
 * A single-method callback that receives one be7 event.
 */
package unnamed;

public interface DecoderEventListener {
    void onEvent(be7 event);
}
