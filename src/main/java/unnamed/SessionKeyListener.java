/*
 * Callback that receives a key response as two byte arrays.
 */
package unnamed;

public interface SessionKeyListener {
   void onKeyResponse(byte[] first, byte[] second);
}
