/*
 * Changes jUPnP's default service configuration only in how it picks network interfaces and
 * addresses. streamListenPort goes to the superclass, with 0 and false as the other two arguments.
 * jUPnP calls the factory below while it sets up its transports, asking it first which interfaces
 * are usable, then which of their addresses are.
 */
package unnamed

import java.net.InetAddress
import java.net.NetworkInterface
import org.jupnp.DefaultUpnpServiceConfiguration
import org.jupnp.transport.impl.NetworkAddressFactoryImpl
import org.jupnp.transport.spi.NetworkAddressFactory

/**
 * jUPnP's configuration (its Jetty transport; jUPnP's Android one is not served), but for the
 * network it uses: with the setting org.jupnp.network.useAddresses (a system property,
 * comma-separated), only the interfaces carrying those addresses are used, a loopback one
 * included; without it, jUPnP's own choice. A device published through it needs a
 * [streamListenPort] of its own: with 0, Jetty takes a free port, but the device descriptions give 0.
 */
class UpnpConfiguration(streamListenPort: Int = 0) : DefaultUpnpServiceConfiguration(streamListenPort, 0, false) {
    /**
     * The two ports pass unchanged to NetworkAddressFactoryImpl; only the two usability tests are
     * replaced.
     */
    override fun createNetworkAddressFactory(streamListenPort: Int, multicastResponsePort: Int): NetworkAddressFactory =
        object : NetworkAddressFactoryImpl(streamListenPort, multicastResponsePort) {
            override fun isUsableNetworkInterface(iface: NetworkInterface): Boolean =
                if (useAddresses.isEmpty()) super.isUsableNetworkInterface(iface)
                else iface.inetAddresses.toList().any { it.hostAddress in useAddresses }

            // A listed address passes even when jUPnP's test refuses it, so the list can only add
            // addresses here, never remove any.
            override fun isUsableAddress(iface: NetworkInterface, address: InetAddress): Boolean =
                super.isUsableAddress(iface, address) || address.hostAddress in useAddresses
        }
}
