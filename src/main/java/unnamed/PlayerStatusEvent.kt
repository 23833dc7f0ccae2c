/*
 * Wraps one event; its string form is the constant's name, for example EVENT_EOF.
 */
package unnamed

/** One state change a player publishes. */
class PlayerStatusEvent(@JvmField val event: PlayerEvent) {
    override fun toString() = event.name
}
