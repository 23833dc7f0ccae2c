/*
 * Keeps one boolean across restarts. The state is read from the private preferences file once, at
 * construction. Changes reach disk only when a caller passes the state to storage.save.
 */
package unnamed

import android.content.Context

/** The main screen's start-up flags, kept in shared preferences: loadPending asks for a settings load. */
class SettingsStoreImpl(context: Context) {
    class State(var loadPending: Boolean)

    class Storage(context: Context) {
        private val preferences = context.getSharedPreferences("settings_store", Context.MODE_PRIVATE)

        /**
         * A missing key reads as false.
         */
        fun load() = State(preferences.getBoolean("load_pending", false))

        /**
         * apply writes in the background and reports no failure.
         */
        fun save(state: State) = preferences.edit().putBoolean("load_pending", state.loadPending).apply()
    }

    val storage = Storage(context)
    val state = storage.load()
}
