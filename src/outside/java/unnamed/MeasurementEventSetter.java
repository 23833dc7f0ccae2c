/*
 * Sets user id, origin and timestamp on a message through k.
 */
package unnamed;

public final class MeasurementEventSetter extends h6a {
   public final void setUserId(String userId) {
      // Every setter calls b() first and only then writes through k cast to yq9.
      super.b();
      ((yq9)super.k).C(userId);
   }

   public final void setOrigin(String origin) {
      super.b();
      ((yq9)super.k).D(origin);
   }

   public final void setTimestampMicros(long timestampMicros) {
      super.b();
      ((yq9)super.k).F(timestampMicros);
   }

   public MeasurementEventSetter(m6a message) {
      super(message);
   }
}
