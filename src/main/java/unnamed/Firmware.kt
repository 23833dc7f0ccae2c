/*
 * Maps each JS global name the page uses to its implementing class. Every Firmware builds its own
 * list in a fixed order, and name has no effect on which items it holds.
 */
package unnamed

/** The profile's firmware: its name as the profile stores it, and the JS objects it gives the page. */
class Firmware(val name: String) {
    val items: List<FirmwareItem> = listOf(
        FirmwareItem("stbPlayer", StbPlayerApi::class.java),
        FirmwareItem("gSTB", StbJavascriptApi::class.java),
        FirmwareItem("stbWindowMgr", WebWindowBridge::class.java),
        FirmwareItem("xhrFactory", XhrRequestFactory::class.java),
        FirmwareItem("stbDownloadManager", DownloadJsBridge::class.java),
        FirmwareItem("stbDvbManager", TunerJsBridge::class.java),
        FirmwareItem("stbUPnP", OpenServerHandler::class.java),
    )
}
