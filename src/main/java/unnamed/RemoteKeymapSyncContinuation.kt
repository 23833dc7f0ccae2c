package unnamed

import timber.log.Timber

/**
 * Keymap rebuild. Slot 2 holds the long-press action, slot 1 the key-up action of a key that also
 * has a long-press action, and slot 0 the plain action. Entries may arrive in either order.
 */
suspend fun KeyActionHandler.syncRemoteKeymap() {
    val devices = remoteControlRepository.devices
    // Cleared first so devices no longer in the repository lose their mappings; each current
    // device starts with empty actions.
    keyConfig.devices.clear()
    for (device in devices) {
        val deviceName = device.deviceName
        keyConfig.devices[deviceName] = DeviceKeyActions()
    }
    val entries = remoteControlRepository.keyDao.getAll()
    for (entry in entries) {
        for (device in devices) {
            if (device.id == entry.deviceId) {
                val deviceActions = keyConfig.devices[device.deviceName] ?: continue
                val keyCode = entry.keyCode
                val action = ApplicationAction.parse(entry.action) ?: continue
                if (!entry.isLongPress) {
                    // A plain entry after a long-press entry goes to slot 1, and slot 0 becomes
                    // IGNORE_KEY_ACTION.
                    if (deviceActions.hasAction(2, keyCode)) {
                        deviceActions.setAction(1, keyCode, action)
                        deviceActions.setAction(0, keyCode, ApplicationAction.IGNORE_KEY_ACTION)
                    } else {
                        deviceActions.setAction(0, keyCode, action)
                    }
                } else {
                    deviceActions.setAction(2, keyCode, action)
                    // A plain entry seen earlier sits in slot 0; it moves to slot 1 so both
                    // orders end with the same slots.
                    if (deviceActions.hasAction(0, keyCode)) {
                        // Move the existing on-key-down action to slot 1
                        val previousAction = deviceActions.actionsByMode[0]?.get(keyCode)
                        if (previousAction != null) {
                            deviceActions.setAction(1, keyCode, previousAction)
                        } else {
                            Timber.e("Action not found in on-key-down")
                        }
                    }
                    deviceActions.setAction(0, keyCode, ApplicationAction.IGNORE_KEY_ACTION)
                }
                // Each entry belongs to one device, so the search stops at the first id match.
                break
            }
        }
    }
}
