package unnamed

/** One resource of a media server's item: the URL it is served at. */
class UpnpResource(@JvmField val url: String)
