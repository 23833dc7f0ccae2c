/*
 * The resolution is parsed once, at construction. Size.parseSize also accepts a form such as
 * "1920*1080", and malformed text falls back to the default.
 */
package unnamed

import android.util.Size

/** The virtual screen of the profile's display resolution ("1280x720"), 1280x720 when unreadable. */
class DefaultHardwareConfiguration(profile: ProfileEntity) : HardwareConfiguration {
    val screenSize: Size = try {
        Size.parseSize(profile.displayResolution)
    } catch (e: NumberFormatException) {
        Size(1280, 720)
    }
}
