package unnamed

/** A media server's item met under a path: its resources, the first being the one played. */
class UpnpItem(@JvmField val resources: List<UpnpResource>)
