package unnamed

/** The remote-control service values embedded in the settings row (columns rc_*). */
class RemoteControlConfig(var enabled: Boolean, var deviceName: String, var password: String)
