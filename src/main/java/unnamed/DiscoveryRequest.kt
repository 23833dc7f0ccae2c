package unnamed

import java.net.InetAddress

/** One discovery run: its number, the password of its commands and the address that takes them. */
class DiscoveryRequest(val id: Int, val password: String, val address: InetAddress)
