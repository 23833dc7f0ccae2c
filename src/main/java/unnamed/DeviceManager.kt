/*
 * A marker interface with no members and nothing to implement.
 */
package unnamed

interface DeviceManager
