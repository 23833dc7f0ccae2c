package unnamed

suspend fun OpenServerHandler.UpnpBrowseContinuation(
  url: String
): Boolean {
    var result = false
    try {
        val browser = upnpBrowser.get()
        val media = browser.findContentDirectoryServices(browser.device, url)
            .map { MediaHelper.convertUpnp(it) }
        // Success reports the converted media with 0; a UpnpException reports an empty list with 1
        // and returns false.
        this.invoke(0, "onOpenServer", media)
        result = true
    } catch (ke: UpnpException) {
        LogHolder.log(ke, "Upnp exception happened")
        invoke(1, "onOpenServer", emptyList<Any>())
    }
    return result
}
