package unnamed

/** A screen's action behind a button (ActionClickListener kind 3). */
interface ActionTarget {
    fun onAction()
}
