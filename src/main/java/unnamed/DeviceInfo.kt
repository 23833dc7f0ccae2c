package unnamed

import kotlinx.serialization.Serializable

/** What the app answers a phone's discovery probe with: the remote-control device name, the app's label and a short device id. */
@Serializable
class DeviceInfo(val name: String, val label: String, val shortId: String)
