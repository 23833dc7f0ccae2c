package unnamed

/** What choosing a quick-menu item does; ActionClickListener kind 0 runs it. */
fun interface QuickMenuAction {
    fun execute()
}
