package unnamed

suspend fun UPnpContentLoader.browseUpnp(
    service: RemoteService,
    containerId: String?,
    channel: UPnpContentLoader.ResultChannel,
): Any? {
    // Without a background service, the channel is failed instead of a task being submitted.
    return serviceConnection.backroundService?.submitTask(
        UPnpBrowseTask(
            service,
            containerId,
            channel,
            this,
            BrowseType.DIRECT_CHILDREN,
        ),
    ) ?: channel.fail(UPnpError("UPNP service not running"))
}
