package unnamed

/** Video aspect-ratio modes; the settings row stores [code]. */
enum class SurfaceType(val code: Int) {
    SURFACE_AUTO(0),
    SURFACE_FILL(1),
    SURFACE_FIT_HORIZONTAL(2),
    SURFACE_FIT_VERTICAL(3),
}
