package unnamed

/** Marks the volume controller as the receiver of volume changes. */
interface VolumeCallback
