/*
 * Connects a preference screen to entity objects through Kotlin property references. A key picks a
 * mutable property from columns, every read calls row() again, and a write sets the property on
 * the object row() returns and passes that same object to write. Keys missing from the map read as
 * the given default and are ignored on write. of wires the settings row with SETTINGS; PROFILE is
 * the key map for profile rows.
 */
package unnamed

import androidx.preference.PreferenceDataStore
import kotlin.reflect.KMutableProperty1

/**
 * What a settings screen shows and changes: each preference key is a column of one row (the
 * settings row, or a profile), read from the row and written back to the database at once. List
 * values of number columns arrive as text and are stored as numbers.
 */
class SettingsDataStore<T>(
    private val row: () -> T,
    private val columns: Map<String, KMutableProperty1<T, *>>,
    private val write: (T) -> Unit,
) : PreferenceDataStore() {

    /**
     * The cast drops the property's value type, so one method can set values of every column type.
     */
    private fun property(key: String): KMutableProperty1<T, Any?>? {
        @Suppress("UNCHECKED_CAST")
        return columns[key] as KMutableProperty1<T, Any?>?
    }

    private fun put(key: String, value: Any?) {
        val property = property(key) ?: return
        val target = row()
        // An Int column gets its value parsed from text: for controls_display_timeout, "30"
        // becomes 30. The check looks at the current value, so booleans and strings are stored as
        // given.
        property.set(target, if (property.get(target) is Int) (value as String).toInt() else value)
        // The whole row is written after every single change.
        write(target)
    }

    /**
     * A key missing from the map, or a null value, gives defValue.
     */
    override fun getBoolean(key: String, defValue: Boolean) = property(key)?.get(row()) as Boolean? ?: defValue

    /**
     * Any type reads as its toString, so an Int column shows as text, which is the form put parses
     * back.
     */
    override fun getString(key: String, defValue: String?) = property(key)?.get(row())?.toString() ?: defValue

    override fun putBoolean(key: String, value: Boolean) = put(key, value)

    override fun putString(key: String, value: String?) = put(key, value)

    companion object {
        /** The settings row of [repository], stored through its DAO. */
        fun of(repository: SettingsRepository): SettingsDataStore<SettingsEntity> {
            // The cast means another SettingsRepository type fails with ClassCastException.
            // impl.settings is read again on every get and put.
            val impl = repository as SettingsRepositoryImpl
            return SettingsDataStore({ impl.settings }, SETTINGS, impl.store::write)
        }

        val SETTINGS: Map<String, KMutableProperty1<SettingsEntity, *>> = mapOf(
            "app_language" to SettingsEntity::appLanguage,
            "screen_orientation" to SettingsEntity::screenOrientation,
            "hide_navigation_bar" to SettingsEntity::hideNavigationBar,
            "always_show_overlay_buttons" to SettingsEntity::alwaysShowOverlayButtons,
            "controls_display_timeout" to SettingsEntity::controlsDisplayTimeout,
            "keyboard_type" to SettingsEntity::keyboardMode,
            "settings_password_protected" to SettingsEntity::passwordProtected,
            "settings_password" to SettingsEntity::password,
            "auto_start_on_boot" to SettingsEntity::launchOnBoot,
            "pause_media_in_background" to SettingsEntity::pauseMediaInBackground,
            "use_system_volume_level" to SettingsEntity::useSystemVolumeLevel,
            "pip_mode_on_pause" to SettingsEntity::pipModeOnPause,
            "use_media_sessions" to SettingsEntity::useMediaSessions,
            "network_enable_cache" to SettingsEntity::networkEnableCache,
            "upnp_enabled" to SettingsEntity::upnpEnabled,
            "use_recommendation_service" to SettingsEntity::recommendationsEnabled,
            "rc_enabled" to SettingsEntity::rcEnabled,
            "rc_device_name" to SettingsEntity::rcDeviceName,
            "rc_password" to SettingsEntity::rcPassword,
        )

        val PROFILE: Map<String, KMutableProperty1<ProfileEntity, *>> = mapOf(
            "name" to ProfileEntity::name,
            "portal_url" to ProfileEntity::portalUrl,
            "mac_address" to ProfileEntity::macAddress,
            "serial_number" to ProfileEntity::serialNumber,
            "stb_model" to ProfileEntity::stbModel,
            "video_resolution" to ProfileEntity::videoResolution,
            "language" to ProfileEntity::language,
            "media_player" to ProfileEntity::mediaPlayer,
        )
    }
}

// The remote-control columns, kept in the settings row's remote-control config.
private var SettingsEntity.rcEnabled: Boolean
    get() = remoteControl.enabled
    set(value) { remoteControl.enabled = value }
/**
 * Like rcEnabled, this goes through the nested remoteControl object, which SettingsDao.insert
 * spreads into the rc columns.
 */
private var SettingsEntity.rcDeviceName: String
    get() = remoteControl.deviceName
    set(value) { remoteControl.deviceName = value }
private var SettingsEntity.rcPassword: String
    get() = remoteControl.password
    set(value) { remoteControl.password = value }
