/*
 * Room's open hook for the app database. On first creation it runs every create statement in
 * TABLES and then stores the identity hash in room_master_table. On every open it starts the
 * invalidation tracker. Validation compares the column names parsed from those same statements
 * with what SQLite reports for each live table. TABLES is the single source for creating, dropping
 * and validating, so a column added to a create statement is both created and expected. Validation
 * compares names only, not types, nullability or defaults.
 */
package unnamed

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.telvovia.stbemu.core.db.room.AppDatabase_Impl

/**
 * Creates the eight tables of schema version 13 and checks, on open or after a migration, that
 * each table has the columns its create statement names.
 */
class AppDatabaseOpenDelegate(private val database: AppDatabase_Impl) :
    RoomOpenDelegate(13, IDENTITY_HASH, IDENTITY_HASH) {

    /**
     * Statements run in linkedMapOf insertion order, settings first; IF NOT EXISTS keeps a rerun
     * over existing tables from failing.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        for (sql in TABLES.values) {
            connection.execSQL(sql)
        }
        // INSERT OR REPLACE on the fixed id keeps a single row in the master table and overwrites
        // any earlier hash, which must equal the IDENTITY_HASH given to the superclass
        // constructor.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    /**
     * Drops only the eight TABLES entries; room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        for (table in TABLES.keys) {
            connection.execSQL("DROP TABLE IF EXISTS `$table`")
        }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // Starts Room's change tracking on this connection; it runs on every open, not only after
        // createAllTables.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Tables are checked in TABLES order, and the first mismatch returns at once, so the message
     * names one table only.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        for ((table, sql) in TABLES) {
            // Example: for portal_data this gives {id, profile_id, name, value}; in settings the
            // constraint PRIMARY KEY(`id`) adds nothing, because `id` there is followed by ')'
            // rather than a type.
            val expected = COLUMN.findAll(sql).map { it.groupValues[1] }.toSet()
            // TableInfo.read queries the live table; its columns map is keyed by column name.
            val found = TableInfo.read(connection, table).columns.keys
            // Set equality ignores column order, but an extra or missing column fails, e.g. a
            // profiles table still lacking use_browser_forwarding.
            if (expected != found) {
                // Room treats a false result as a failed open and reports this text as the reason.
                return ValidationResult(false, "$table(unnamed).\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return ValidationResult(true, null)
    }

    companion object {
        /**
         * Room compares this with the hash stored by createAllTables when it opens an existing
         * database.
         */
        private const val IDENTITY_HASH = "b7d1c3f0a9e24c5e8f6a2d4b1c0e9f13"

        /**
         * Matches a backquoted name followed by a space and INTEGER or TEXT, which is a column
         * definition. A table name is followed by ' (' and a key reference by ')', so neither
         * matches.
         */
        private val COLUMN = Regex("`(\\w+)` (?:INTEGER|TEXT)")

        /**
         * The profiles statement already holds use_browser_forwarding with DEFAULT 0, the same
         * column AppDatabaseAutoMigration adds, so fresh and migrated databases pass the same
         * check.
         */
        val TABLES = linkedMapOf(
            "settings" to "CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER NOT NULL, `app_version_code` INTEGER NOT NULL, `app_prev_version_code` INTEGER NOT NULL, `app_mod_name` TEXT NOT NULL, `is_first_start` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `video_aspect_ratio` INTEGER NOT NULL, `app_language` TEXT NOT NULL, `hide_navigation_bar` INTEGER NOT NULL, `always_show_overlay_buttons` INTEGER NOT NULL, `screen_orientation` TEXT NOT NULL, `controls_display_timeout` INTEGER NOT NULL, `settings_password_protected` INTEGER NOT NULL, `settings_password` TEXT NOT NULL, `rc_enabled` INTEGER NOT NULL, `rc_device_name` TEXT NOT NULL, `rc_password` TEXT NOT NULL, `auto_start_on_boot` INTEGER NOT NULL, `upnp_enabled` INTEGER NOT NULL, `pause_media_in_background` INTEGER NOT NULL, `network_enable_cache` INTEGER NOT NULL, `network_cache_size` INTEGER NOT NULL, `soft_keyboard_im` INTEGER NOT NULL, `keyboard_type` INTEGER NOT NULL, `browser_scale_mode` INTEGER NOT NULL, `use_recommendation_service` INTEGER NOT NULL, `temp_dir_for_updates` TEXT NOT NULL, `pip_mode_on_pause` INTEGER NOT NULL, `use_system_volume_level` INTEGER NOT NULL, `use_media_sessions` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "profiles" to "CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `stb_model` TEXT NOT NULL, `portal_url` TEXT NOT NULL, `is_internal_portal` INTEGER NOT NULL, `display_resolution` TEXT NOT NULL, `video_resolution` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `serial_number` TEXT NOT NULL, `user_agent` TEXT NOT NULL, `language` TEXT NOT NULL, `device_id` TEXT NOT NULL, `use_mac_based_device_id` INTEGER NOT NULL, `mac_seed_net_interface` TEXT, `device_id_seed` TEXT, `send_device_id` INTEGER NOT NULL, `device_id2` TEXT NOT NULL, `device_custom_dev_id2` INTEGER NOT NULL, `device_signature` TEXT NOT NULL, `timezone` TEXT NOT NULL, `firmware` TEXT NOT NULL, `media_player` TEXT NOT NULL, `firmware_player_engine_ver` TEXT NOT NULL, `firmware_js_api_ver` TEXT NOT NULL, `firmware_stb_api_ver` TEXT NOT NULL, `firmware_image_version` TEXT NOT NULL, `firmware_image_description` TEXT NOT NULL, `firmware_image_date` TEXT NOT NULL, `hardware_vendor` TEXT NOT NULL, `hardware_version` TEXT NOT NULL, `udpxy_enabled` INTEGER NOT NULL, `udpxy_url` TEXT, `overwrite_stream_protocol` TEXT, `use_http_proxy` INTEGER NOT NULL, `http_proxy_host` TEXT, `http_proxy_port` INTEGER NOT NULL, `allow_emulator_user_agent_info` INTEGER NOT NULL, `fix_background_color` INTEGER NOT NULL, `fix_local_file_scheme` INTEGER NOT NULL, `fix_ajax` INTEGER NOT NULL, `use_custom_user_agent` INTEGER NOT NULL, `custom_user_agent` TEXT, `external_player_send_key_event` INTEGER NOT NULL, `external_player_send_back_key_event` INTEGER NOT NULL, `external_player_send_exit_key_event` INTEGER NOT NULL, `external_player_send_ok_key_event` INTEGER NOT NULL, `apply_css_patches` TEXT NOT NULL, `created_by_user` INTEGER NOT NULL, `enable_ministra_compatibility` INTEGER NOT NULL, `use_browser_forwarding` INTEGER NOT NULL DEFAULT 0)",
            "portal_data" to "CREATE TABLE IF NOT EXISTS `portal_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profile_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)",
            "remote_control_keys" to "CREATE TABLE IF NOT EXISTS `remote_control_keys` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` INTEGER NOT NULL, `action` TEXT NOT NULL, `is_long_press` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `remote_control_id` INTEGER NOT NULL)",
            "remote_controls" to "CREATE TABLE IF NOT EXISTS `remote_controls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `descriptor` TEXT NOT NULL)",
            "app_updates" to "CREATE TABLE IF NOT EXISTS `app_updates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version_id` INTEGER NOT NULL, `version_name` TEXT NOT NULL, `hash` TEXT NOT NULL, `update_size` INTEGER NOT NULL, `flavor` TEXT NOT NULL, `platforms` TEXT NOT NULL, `ignored` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)",
            "app_update_news" to "CREATE TABLE IF NOT EXISTS `app_update_news` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `language` TEXT NOT NULL, `content` TEXT NOT NULL)",
            "app_update_settings" to "CREATE TABLE IF NOT EXISTS `app_update_settings` (`id` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`))",
        )
    }
}
