package unnamed

class ViewportUpdateCoroutine(
    private val host: ViewportRenderer,
    private val viewport: ViewportRect
) : SSystem() {
    suspend operator fun invoke() {
        // Passes the rectangle's fields through unchanged, in x, y, width, height order.
        this.host.setViewport(
            this.viewport.x,
            this.viewport.y,
            this.viewport.width,
            this.viewport.height
        )
    }

    override suspend operator fun invoke(v: Any?): Unit = invoke()
}
