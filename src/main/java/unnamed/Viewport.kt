package unnamed

/** The video box the page asked for, in page coordinates. */
data class Viewport(val x: Int, val y: Int, val width: Int, val height: Int)
