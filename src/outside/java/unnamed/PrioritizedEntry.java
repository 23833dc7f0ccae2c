/*
 * Entries ordered by pinned state, then priority, then extras, then ephemerality, then sequence.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class PrioritizedEntry implements Comparable {
   public final lr3 item;
   public final Bundle extras;
   public final boolean pinned;
   public final int priority;
   public final boolean ephemeral;
   public final int sequence;

   public PrioritizedEntry(lr3 item, Bundle extras, boolean pinned, int priority, boolean ephemeral, int sequence) {
      this.item = item;
      this.extras = extras;
      this.pinned = pinned;
      this.priority = priority;
      this.ephemeral = ephemeral;
      this.sequence = sequence;
   }

   /**
    * Tie-breakers apply in order: pinned beats unpinned, higher priority wins, extras present
    * beats absent, larger extras win, ephemeral beats not, then sequence decides. Two unpinned
    * entries with priorities 3 and 5 give -1. If all else is equal and sequences are 7 and 4, the
    * result is 3.
    */
   public final int compareEntries(PrioritizedEntry other) {
      tr2.h(other, "other");
      boolean otherEphemeral = other.ephemeral;
      boolean otherPinned = other.pinned;
      BaseBundle otherExtras = other.extras;
      boolean ownFlag = this.pinned;
      if (ownFlag && !otherPinned) {
         return 1;
      } else if (!ownFlag && otherPinned) {
         return -1;
      } else {
         int priorityDiff = this.priority - other.priority;
         if (priorityDiff > 0) {
            return 1;
         } else if (priorityDiff < 0) {
            return -1;
         } else {
            BaseBundle ownExtras = this.extras;
            if (ownExtras != null && otherExtras == null) {
               return 1;
            } else if (ownExtras == null && otherExtras != null) {
               return -1;
            } else {
               // Sizes are compared only when both bundles exist, because the null cases returned
               // above. Bundles of equal size fall through to the ephemeral check.
               if (ownExtras != null) {
                  tr2.h(ownExtras, "source");
                  int size = ownExtras.size();
                  tr2.e(otherExtras);
                  int sizeDiff = size - otherExtras.size();
                  if (sizeDiff > 0) {
                     return 1;
                  }

                  if (sizeDiff < 0) {
                     return -1;
                  }
               }

               ownFlag = this.ephemeral;
               if (ownFlag && !otherEphemeral) {
                  return 1;
               } else if (!ownFlag && otherEphemeral) {
                  return -1;
               } else {
                  // The raw difference, not -1 or 1, so a later sequence sorts after an earlier
                  // one.
                  return this.sequence - other.sequence;
               }
            }
         }
      }
   }

   @Override
   public final int compareTo(Object other) {
      // Any argument that is not a PrioritizedEntry throws ClassCastException.
      return this.compareEntries((PrioritizedEntry)other);
   }
}
