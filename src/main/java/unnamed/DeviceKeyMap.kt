/*
 * Holds one mutable binding table per device name.
 */
package unnamed

/** Key bindings by remote-control name ("-preset-" for every device). */
class DeviceKeyMap {
    val devices = HashMap<String, DeviceKeyActions>()
}
