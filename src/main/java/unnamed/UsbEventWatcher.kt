/*
 * Suspends for as long as the caller's coroutine lives, passing every storage event, one at a
 * time, to a UsbEventCollector of kind 1.
 */
package unnamed

class UsbEventWatcher(
    private val owner: StbJavascriptApi,
) {
    // Collects USB device events; the flow never completes, so this only ends by cancellation
    suspend operator fun invoke() {
        // Throws ClassCastException for any other UsbDeviceManager implementation.
        val usbDeviceManager = owner.usbDeviceManager as UsbDeviceManagerImpl
        usbDeviceManager.deviceEvents.collect(UsbEventCollector(owner, 1))
    }
}
