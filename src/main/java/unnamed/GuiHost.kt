/*
 * Exposes a controller of the same Manager type that GuiScreen uses.
 */
package unnamed

/** A host whose controller a button activates (ActionClickListener kind 9). */
interface GuiHost {
    fun getController(): GuiScreen.Manager
}
