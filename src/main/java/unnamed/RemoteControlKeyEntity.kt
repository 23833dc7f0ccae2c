package unnamed

import com.fasterxml.jackson.annotation.JsonProperty

/** One row of `remote_control_keys`: the action bound to a key of one remote control. */
class RemoteControlKeyEntity(
    val id: Long,
    val keyCode: Int,
    val action: String,
    // column is_long_press; the backup JSON keeps its key isKeyDown
    @JsonProperty("isKeyDown") val isLongPress: Boolean,
    val isDefault: Boolean,
    val deviceId: Long,
)
