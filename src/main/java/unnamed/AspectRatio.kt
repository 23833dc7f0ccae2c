/*
 * The ratio-only constructor sets num and den to 0, and sets known to true only for a ratio above
 * 0.
 */
package unnamed

/** A video track's sample aspect ratio: [num]:[den] as the stream gives it, or the [ratio] alone. */
class AspectRatio(val num: Int, val den: Int, val ratio: Double, val fromRatio: Boolean, val known: Boolean) {
    constructor(ratio: Double) : this(0, 0, ratio, true, ratio > 0.0)
}
