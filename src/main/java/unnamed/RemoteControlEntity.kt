package unnamed

/** One row of `remote_controls`: a remote-control device and its descriptor. */
class RemoteControlEntity(val id: Long, val deviceName: String, val descriptor: String)
