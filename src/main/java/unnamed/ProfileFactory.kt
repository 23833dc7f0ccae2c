package unnamed

import android.content.Context
import java.util.Locale
import java.util.Random
import java.util.UUID

/** New profiles: an empty one with its own uuid, then the defaults of a MAG set-top box. */
object ProfileFactory {
    fun create(context: Context): ProfileEntity = ProfileEntity(0, UUID.randomUUID().toString(), "", "", "", false, "", "", "", "", "", "", "", false, null, null, false, "", false, "", "", "", "", "", "", "", "", "", "", "", "", false, null, null, false, null, 0, false, false, false, false, false, null, false, false, false, false, "", true, false, false)
}

/** The defaults of a new profile: a MAG250 with a random MAC address and serial number, played by ExoPlayer. */
fun ProfileEntity.applyDefaults() {
    val random = Random()
    name = "Profile"
    stbModel = "MAG250"
    macAddress = String.format(Locale.ROOT, "00:1A:79:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256), random.nextInt(256))
    serialNumber = String.format(Locale.ROOT, "%013X", random.nextLong() and 0xFFFFFFFFFFFFFL)
    displayResolution = "1920x1080"
    videoResolution = VideoModeOption.HD.code
    language = "en"
    timezone = "Europe/London"
    mediaPlayer = "exo"
}
