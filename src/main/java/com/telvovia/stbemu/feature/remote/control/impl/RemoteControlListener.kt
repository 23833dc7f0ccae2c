package com.telvovia.stbemu.feature.remote.control.impl

import kotlinx.serialization.Serializable

/** The phone remote's commands. */
class RemoteControlListener {
    /** One command: the Android key code of the key pressed on the phone. */
    @Serializable
    class Message(val keyCode: Int)
}
