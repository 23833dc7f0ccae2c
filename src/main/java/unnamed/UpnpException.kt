package unnamed

/** A UPnP browse that could not be done. */
class UpnpException(message: String) : Exception(message)
