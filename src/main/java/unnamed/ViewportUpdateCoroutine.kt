package unnamed

class ViewportUpdateCoroutine(
    private val host: SurfaceHolderHost,
    private val viewport: ViewportRect
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Passes the rectangle's fields through unchanged, in the renderer's width, height, x, y
        // order.
        this.host.setViewport(
            this.viewport.width,
            this.viewport.height,
            this.viewport.x,
            this.viewport.y
        )
    }
}
