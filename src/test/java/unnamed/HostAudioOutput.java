/*
 * A Robolectric shadow of the hidden android.media.AudioSystem class whose two methods return
 * fixed primary output figures, so code reading the output properties gets those values.
 */
package unnamed;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioSystem;

/** The host's audio output as a device reports it (AudioManager.getProperty reads it): 48 kHz, 256 frames a buffer. */
@Implements(className = "android.media.AudioSystem", isInAndroidSdk = false)
public class HostAudioOutput extends ShadowAudioSystem {
    @Implementation
    protected static int getPrimaryOutputSamplingRate() {
        return 48000;
    }

    @Implementation
    protected static int getPrimaryOutputFrameCount() {
        return 256;
    }
}
