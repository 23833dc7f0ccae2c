package unnamed

/** One line of the quick menu: its [name], the [hint] shown while it has focus, whether it is [checked], and what choosing it does. */
class QuickMenuItem(val name: String, val hint: String, val checked: Boolean, val action: QuickMenuAction)
