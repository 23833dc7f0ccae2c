/*
 * Accepts a value, casts it to JSONObject, and ignores it.
 */
package unnamed;

import org.json.JSONObject;

public final class NoOpJsonConsumer implements wp8 {
   public static final NoOpJsonConsumer INSTANCE = new NoOpJsonConsumer();

   @Override
   public final void zza(Object value) {
      // The cast still runs, so a value that is not a JSONObject throws ClassCastException.
      JSONObject json = (JSONObject)value;
   }
}
