/*
 * A singleton whose post ignores every event, so client builders pass through unchanged.
 */
package unnamed

/** The hooks that see a profile's client before it is configured; the free app registers none. */
class ClientHooks private constructor() {
    fun post(event: FetchEvent) {
    }

    companion object {
        private val instance = ClientHooks()

        fun getInstance(): ClientHooks = instance
    }
}
