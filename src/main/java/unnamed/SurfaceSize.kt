package unnamed

/** Picture size and the surface it was fitted into. */
data class SurfaceSize(val width: Int, val height: Int, val surfaceWidth: Int, val surfaceHeight: Int)
