package unnamed

/** An engine the user can pick: its class and display name. */
class PlayerFactoryEntry(val playerClass: Class<out BasePlayer>, val name: String)
