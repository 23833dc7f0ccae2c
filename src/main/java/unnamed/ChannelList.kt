package unnamed

import kotlinx.serialization.Serializable

/** The tuner's channel list, as the page reads it. */
@Serializable
class ChannelList(@JvmField val channels: MutableList<Channel> = ArrayList())
