/*
 * Holds frames per second; a Float argument widens, so 29.97f becomes 29.9699993.
 */
package unnamed

class FrameRate(val fps: Double) {
    constructor(fps: Float) : this(fps.toDouble())
}
