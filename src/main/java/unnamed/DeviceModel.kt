/*
 * Lists one model only, MAG275.
 */
package unnamed

/** Set-top box models whose tuner differs: MAG275 also scans DVB-T2. */
enum class DeviceModel {
    MAG275,
}
