package unnamed

/** App-wide values computed once. */
object Util {
    /** Whether this is a TV device; null until first looked up. */
    @JvmField
    var tvDeviceCache: Boolean? = null
}
