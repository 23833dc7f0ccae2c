/*
 * Copies softKeyboardIm once at construction; later changes to the row are not seen.
 */
package unnamed

/** The settings model of the web view: the browser part of the settings row. */
class AppSettings(settings: SettingsEntity) {
    val browser = Browser(settings.softKeyboardIm)

    class Browser(val softKeyboardMode: Int)
}
