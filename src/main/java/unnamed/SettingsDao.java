/*
 * Reads and writes the single settings row and the profile it selects, through
 * DBUtil.performBlocking on the held Room database. Reads pass true, false: a read-only connection
 * with no transaction. Writes pass false, true: a writer connection inside a transaction. Each
 * method prepares one statement and closes it in finally, even when a step or a read throws. The
 * column lists of getSettings and insert must stay aligned with the SettingsEntity fields.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * DAO of the `settings` table (row id 1) and of the profile it points at.
 */
public final class SettingsDao {
    /**
     * The Room database every statement here runs against; it is set once in the constructor.
     */
    public final RoomDatabase database;

    public SettingsDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * limit 1 takes whichever settings row comes first, not specifically id 1. The value is boxed
     * because the lambda returns an object.
     */
    public long getProfileId() {
        return DBUtil.performBlocking(database, true, false, _connection -> {
            SQLiteStatement query = _connection.prepare("select profile_id from settings limit 1");
            try {
                // A missing settings row yields 0 rather than an exception.
                return Long.valueOf(query.step() ? query.getLong(0) : 0);
            } finally {
                query.close();
            }
        });
    }

    /**
     * Changes profile_id only on the row with id 1. With no such row the update touches nothing
     * and raises no error, and the boolean from step is discarded.
     */
    public void setProfileId(long profileId) {
        DBUtil.performBlocking(database, false, true, _connection -> {
            SQLiteStatement statement = _connection.prepare("update settings set profile_id = ? where id = 1");
            try {
                statement.bindLong(1, profileId);
                return statement.step();
            } finally {
                statement.close();
            }
        });
    }

    /**
     * The result is read through ProfileDao.readProfile from this select. A new profile column
     * must therefore appear here at the same position as in ProfileDao.getAll.
     */
    public ProfileEntity getCurrentProfile() {
        return DBUtil.performBlocking(database, true, false, _connection -> {
                // Same columns and indices as ProfileDao.getAll, but only for the profile referenced by
                // settings row 1.
                SQLiteStatement query = _connection.prepare("select `p`.`id`, `p`.`uuid`, `p`.`name`, `p`.`stb_model`, `p`.`portal_url`, `p`.`is_internal_portal`, `p`.`display_resolution`, `p`.`video_resolution`, `p`.`mac_address`, `p`.`serial_number`, `p`.`user_agent`, `p`.`language`, `p`.`device_id`, `p`.`use_mac_based_device_id`, `p`.`mac_seed_net_interface`, `p`.`device_id_seed`, `p`.`send_device_id`, `p`.`device_id2`, `p`.`device_custom_dev_id2`, `p`.`device_signature`, `p`.`timezone`, `p`.`firmware`, `p`.`media_player`, `p`.`firmware_player_engine_ver`, `p`.`firmware_js_api_ver`, `p`.`firmware_stb_api_ver`, `p`.`firmware_image_version`, `p`.`firmware_image_description`, `p`.`firmware_image_date`, `p`.`hardware_vendor`, `p`.`hardware_version`, `p`.`udpxy_enabled`, `p`.`udpxy_url`, `p`.`overwrite_stream_protocol`, `p`.`use_http_proxy`, `p`.`http_proxy_host`, `p`.`http_proxy_port`, `p`.`allow_emulator_user_agent_info`, `p`.`fix_background_color`, `p`.`fix_local_file_scheme`, `p`.`fix_ajax`, `p`.`use_custom_user_agent`, `p`.`custom_user_agent`, `p`.`external_player_send_key_event`, `p`.`external_player_send_back_key_event`, `p`.`external_player_send_exit_key_event`, `p`.`external_player_send_ok_key_event`, `p`.`apply_css_patches`, `p`.`created_by_user`, `p`.`enable_ministra_compatibility`, `p`.`use_browser_forwarding` from profiles p inner join settings s on s.profile_id = p.id where s.id = 1 limit 1");
                try {
                    // Returns null when settings row 1 is missing or its profile_id matches no
                    // profile.
                    return query.step() ? ProfileDao.readProfile(query) : null;
                } finally {
                    query.close();
                }
        });
    }

    /**
     * Builds the SettingsEntity of row 1 only. That row must already exist, through create or
     * write, or this throws IllegalStateException.
     */
    public SettingsEntity getSettings() {
        return DBUtil.performBlocking(database, true, false, _connection -> {
                // The three rc columns come first, so settings.id is at index 3 and
                // video_aspect_ratio at index 9.
                SQLiteStatement query = _connection.prepare("select `rc_enabled`, `rc_device_name`, `rc_password`, `settings`.`id` AS `id`, `settings`.`app_version_code` AS `app_version_code`, `settings`.`app_prev_version_code` AS `app_prev_version_code`, `settings`.`app_mod_name` AS `app_mod_name`, `settings`.`is_first_start` AS `is_first_start`, `settings`.`profile_id` AS `profile_id`, `settings`.`video_aspect_ratio` AS `video_aspect_ratio`, `settings`.`app_language` AS `app_language`, `settings`.`hide_navigation_bar` AS `hide_navigation_bar`, `settings`.`always_show_overlay_buttons` AS `always_show_overlay_buttons`, `settings`.`screen_orientation` AS `screen_orientation`, `settings`.`controls_display_timeout` AS `controls_display_timeout`, `settings`.`settings_password_protected` AS `settings_password_protected`, `settings`.`settings_password` AS `settings_password`, `settings`.`auto_start_on_boot` AS `auto_start_on_boot`, `settings`.`upnp_enabled` AS `upnp_enabled`, `settings`.`pause_media_in_background` AS `pause_media_in_background`, `settings`.`network_enable_cache` AS `network_enable_cache`, `settings`.`network_cache_size` AS `network_cache_size`, `settings`.`soft_keyboard_im` AS `soft_keyboard_im`, `settings`.`keyboard_type` AS `keyboard_type`, `settings`.`browser_scale_mode` AS `browser_scale_mode`, `settings`.`use_recommendation_service` AS `use_recommendation_service`, `settings`.`temp_dir_for_updates` AS `temp_dir_for_updates`, `settings`.`pip_mode_on_pause` AS `pip_mode_on_pause`, `settings`.`use_system_volume_level` AS `use_system_volume_level`, `settings`.`use_media_sessions` AS `use_media_sessions` from settings where id = 1");
                try {
                    // Booleans are stored as integers: any non-zero value reads as true and 0 as
                    // false.
                    if (query.step()) {
                        // The stored aspect ratio is an int code, mapped back to a SurfaceType by
                        // comparing getCode.
                        int aspectRatioCode = (int) query.getLong(9);
                        // Unknown codes fall back to SURFACE_AUTO
                        SurfaceType surfaceType = null;
                        // A linear search over all SurfaceType constants. Example: a stored code
                        // equal to one constant's getCode returns that constant; if two constants
                        // shared a code, the break keeps the first.
                        for (SurfaceType candidate : SurfaceType.values()) {
                            if (candidate.getCode() == aspectRatioCode) {
                                surfaceType = candidate;
                                break;
                            }
                        }
                        if (surfaceType == null) {
                            surfaceType = SurfaceType.SURFACE_AUTO;
                        }
                        // Argument order differs from column order. The RemoteControlConfig from
                        // columns 0 to 2 goes right after settings_password at 16, and reading
                        // resumes at 17.
                        return new SettingsEntity(query.getLong(3), (int) query.getLong(4), (int) query.getLong(5), query.getText(6), ((int) query.getLong(7)) != 0, query.getLong(8), surfaceType, query.getText(10), ((int) query.getLong(11)) != 0, ((int) query.getLong(12)) != 0, query.getText(13), (int) query.getLong(14), ((int) query.getLong(15)) != 0, query.getText(16), new RemoteControlConfig(((int) query.getLong(0)) != 0, query.getText(1), query.getText(2)), ((int) query.getLong(17)) != 0, ((int) query.getLong(18)) != 0, ((int) query.getLong(19)) != 0, ((int) query.getLong(20)) != 0, (int) query.getLong(21), (int) query.getLong(22), (int) query.getLong(23), (int) query.getLong(24), ((int) query.getLong(25)) != 0, query.getText(26), ((int) query.getLong(27)) != 0, ((int) query.getLong(28)) != 0, ((int) query.getLong(29)) != 0);
                    }
                    // Only the row with id 1 counts. A table holding only other ids also ends
                    // here.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.telvovia.stbemu.core.db.room.models.Settings'.");
                } finally {
                    query.close();
                }
        });
    }

    /** Stores the settings row, replacing the one with the same id. */
    public void write(SettingsEntity settings) {
        // SQLite's replace removes the row with the same id and inserts the new one, so every one
        // of the 30 columns is rewritten from settings.
        insert("insert or replace", settings);
    }

    /** Stores the settings row unless one with the same id exists. */
    public void create(SettingsEntity settings) {
        // An existing row with the same id is kept unchanged. For example, a second create after a
        // write leaves the written values in place.
        insert("insert or ignore", settings);
    }

    /**
     * verb is one of the two literals passed by write and create, prefixed to the fixed column
     * list.
     */
    private void insert(String verb, SettingsEntity s) {
        DBUtil.performBlocking(database, false, true, _connection -> {
            // Lists 30 columns with 30 placeholders. The rc columns come right after
            // settings_password, where RemoteControlConfig sits among the SettingsEntity fields,
            // while getSettings selects them first.
            SQLiteStatement statement = _connection.prepare(verb + " into `settings` (`id`,`app_version_code`,`app_prev_version_code`,`app_mod_name`,`is_first_start`,`profile_id`,`video_aspect_ratio`,`app_language`,`hide_navigation_bar`,`always_show_overlay_buttons`,`screen_orientation`,`controls_display_timeout`,`settings_password_protected`,`settings_password`,`rc_enabled`,`rc_device_name`,`rc_password`,`auto_start_on_boot`,`upnp_enabled`,`pause_media_in_background`,`network_enable_cache`,`network_cache_size`,`soft_keyboard_im`,`keyboard_type`,`browser_scale_mode`,`use_recommendation_service`,`temp_dir_for_updates`,`pip_mode_on_pause`,`use_system_volume_level`,`use_media_sessions`) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            try {
                // The array lists values in the same order as the column list above, so both must
                // change together. Several getters are named differently from their columns:
                // getKeyboardMode is keyboard_type, getLaunchOnBoot is auto_start_on_boot,
                // getRecommendationsEnabled is use_recommendation_service. The aspect ratio goes
                // in as its getCode, the int that getSettings maps back.
                Object[] values = {s.getId(), s.getVersionCode(), s.getPreviousVersionCode(), s.getModName(), s.isFirstStart(), s.getProfileId(), s.getAspectRatio().getCode(), s.getAppLanguage(), s.getHideNavigationBar(), s.getAlwaysShowOverlayButtons(), s.getScreenOrientation(), s.getControlsDisplayTimeout(), s.getPasswordProtected(), s.getPassword(), s.getRemoteControl().getEnabled(), s.getRemoteControl().getDeviceName(), s.getRemoteControl().getPassword(), s.getLaunchOnBoot(), s.getUpnpEnabled(), s.getPauseMediaInBackground(), s.getNetworkEnableCache(), s.getNetworkCacheSize(), s.getSoftKeyboardIm(), s.getKeyboardMode(), s.getBrowserScaleMode(), s.getRecommendationsEnabled(), s.getTempDirForUpdates(), s.getPipModeOnPause(), s.getUseSystemVolumeLevel(), s.getUseMediaSessions()};
                ProfileDao.bind(statement, values);
                // Under insert or ignore with an existing id, step still completes and no row
                // changes.
                return statement.step();
            } finally {
                statement.close();
            }
        });
    }

    /** The remote-control columns of the settings row. */
    public RemoteControlConfig getRemoteControlConfig() {
        // Gives the same three values that getSettings nests in SettingsEntity, without reading
        // the other columns.
        return DBUtil.performBlocking(database, true, false, _connection -> {
                // Reads whichever settings row comes first, not specifically id 1 as getSettings does.
                SQLiteStatement query = _connection.prepare("select rc_enabled, rc_device_name, rc_password from settings limit 1");
                try {
                    if (query.step()) {
                        return new RemoteControlConfig(((int) query.getLong(0)) != 0, query.getText(1), query.getText(2));
                    }
                    // An empty settings table is an error here. isRemoteControlEnabled falls back
                    // to false instead.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.telvovia.stbemu.core.db.room.models.RemoteControlConfig'.");
                } finally {
                    query.close();
                }
        });
    }

    /**
     * Reads only rc_enabled from the first settings row, so a caller can check the flag without
     * building the whole config.
     */
    public boolean isRemoteControlEnabled() {
        return DBUtil.performBlocking(database, true, false, _connection -> {
                SQLiteStatement query = _connection.prepare("select rc_enabled from settings limit 1");
                try {
                    // A missing row and an rc_enabled of 0 both give false.
                    return Boolean.valueOf(query.step() && ((int) query.getLong(0)) != 0);
                } finally {
                    query.close();
                }
        });
    }
}
