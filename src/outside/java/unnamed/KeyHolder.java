/*
 * Wraps a key with mutable holder state and done/pending flags, and delegates equality and hashing
 * to the key alone so holders behave as map or set entries.
 */
package unnamed;

public final class KeyHolder {
   public final Object key;
   public HolderState holder;
   public boolean done;
   public boolean pending;

   public KeyHolder(Object key) {
      this.key = key;
      this.holder = new HolderState(0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            // Only an exact class match is compared, and the state and flags play no part in
            // equality.
            if (other.getClass() == KeyHolder.class) {
               other = ((KeyHolder)other).key;
               return this.key.equals(other);
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }
}
