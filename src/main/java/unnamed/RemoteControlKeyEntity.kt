package unnamed

/** One row of `remote_control_keys`: the action bound to a key of one remote control. */
class RemoteControlKeyEntity(
    val id: Long,
    val keyCode: Int,
    val action: String,
    // column is_long_press
    val isKeyDown: Boolean,
    val isDefault: Boolean,
    val deviceId: Long,
)
