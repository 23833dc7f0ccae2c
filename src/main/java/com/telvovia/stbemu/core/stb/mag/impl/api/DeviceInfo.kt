package com.telvovia.stbemu.core.stb.mag.impl.api

import unnamed.DeviceModel

/** The emulated set-top box: its model, null for a model the tuner knows nothing of. */
class DeviceInfo(@JvmField val model: DeviceModel?)
