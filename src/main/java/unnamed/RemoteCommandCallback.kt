package unnamed

import com.telvovia.stbemu.feature.remote.control.impl.RemoteControlListener

/** Takes each command a phone sends. */
fun interface RemoteCommandCallback {
    fun onCommand(message: RemoteControlListener.Message)
}
