/*
 * Manager has a single activate method, and guiManager supplies the instance to call it on.
 */
package unnamed

/** A screen whose manager a button activates (ActionClickListener's last kind). */
interface GuiScreen {
    val guiManager: Manager

    interface Manager {
        fun activate()
    }
}
