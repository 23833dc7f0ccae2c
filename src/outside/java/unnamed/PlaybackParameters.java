/*
 * An immutable pair of playback speed and pitch, checked at construction to be positive, with
 * speedMillis giving the speed in thousandths. equals, hashCode and toString use speed and pitch
 * only; speedMillis follows from speed. DEFAULT is normal speed at normal pitch.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    static {
      PlatformUtil.toKey(0);
      PlatformUtil.toKey(1);
   }
   public final float pitch;
   public final float speed;
   public final int speedMillis;

   public PlaybackParameters(float speed, float pitch) {
      // Each test is false for zero, negative values and NaN, since NaN > 0 is false; the result
      // goes to Checks.checkArgument.
      boolean valid = true;
      boolean check;
      if (speed > 0.0F) {
         check = true;
      } else {
         check = false;
      }

      Checks.checkArgument(check);
      if (pitch > 0.0F) {
         check = valid;
      } else {
         check = false;
      }

      Checks.checkArgument(check);
      this.speed = speed;
      this.pitch = pitch;
      // A speed of 1.25 gives 1250; a speed of 0.0004 gives 0, because it rounds from 0.4.
      this.speedMillis = Math.round(speed * 1000.0F);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         Class otherClass;
         if (other != null) {
            if ((otherClass = other.getClass()) == PlaybackParameters.class) {
               PlaybackParameters that = (PlaybackParameters)other;
               float thisSpeed = this.speed;
               float thatSpeed = that.speed;
               // Floats are compared exactly, so 1.0f and 1.0000001f count as different.
               if (thisSpeed == thatSpeed && this.pitch == that.pitch) {
                  return true;
               }
               return false;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // The values are positive, never -0.0 or NaN, so equal objects have identical raw bits, and
      // hashCode agrees with equals.
      return (Float.floatToRawIntBits(this.speed) + 527) * 31 + Float.floatToRawIntBits(this.pitch);
   }

   @Override
   public final String toString() {
      Float boxedSpeed = this.speed;
      float currentPitch = this.pitch;
      String format = "PlaybackParameters(speed=%.2f, pitch=%.2f)";
      Object[] args = new Object[]{boxedSpeed, currentPitch};
      String description = PlatformUtil.description;
      Locale locale = Locale.US;
      // Locale.US keeps the decimal separator a dot on every device; a speed of 1.5 prints as
      // speed=1.50.
      return String.format(locale, format, args);
   }
}
