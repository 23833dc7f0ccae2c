/*
 * Reads and writes the `profiles` table through Room's DBUtil.performBlocking, which runs each
 * lambda on a database connection and blocks the caller until it returns; reads run read-only
 * outside a transaction, and writes run writable inside one. Every method prepares one statement,
 * binds its ? parameters by position, steps it and closes it in a finally block. Reads pair the
 * SEL query with readProfile, whose 51 column indexes follow SEL's select list. Writes pair the
 * insert column list or UPDATE with an argument array in the same order and hand it to bind, and
 * insert is the only method that writes the generated id back onto the entity.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the `profiles` table.
 */
public final class ProfileDao {
    /**
     * The Room database every call runs on; each method passes it to performBlocking and holds no
     * connection of its own.
     */
    public final RoomDatabase database;

    public ProfileDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * All profiles in ascending id order, each row mapped by readProfile; an empty table gives an
     * empty list, not null. Runs read-only and outside a transaction (true, false).
     */
    public List<ProfileEntity> getAll() {
        return DBUtil.performBlocking(database, true, false, _connection -> {
                SQLiteStatement query = _connection.prepare(SEL);
                try {
                    ArrayList<ProfileEntity> arrayList = new ArrayList<>();
                    // step() moves to the next row and returns false after the last, so the loop
                    // reads each row once.
                    while (query.step()) {
                        arrayList.add(readProfile(query));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
        });
    }

    /**
     * Builds a ProfileEntity from the row the statement is on, so the caller must already have
     * stepped onto a row. Indexes are positions in SEL (id 0, uuid 1, use_browser_forwarding 50),
     * and the argument order must match ProfileEntity's constructor.
     */
    static ProfileEntity readProfile(SQLiteStatement query) {
        // Booleans are stored as integers and read as true when non-zero, so is_internal_portal =
        // 1 gives true as the sixth argument; the nullable text columns (14, 15, 32, 33, 35, 42)
        // are checked with isNull first, and http_proxy_port at 36 is narrowed to int.
        return new ProfileEntity(query.getLong(0), query.getText(1), query.getText(2), query.getText(3), query.getText(4), ((int) query.getLong(5)) != 0, query.getText(6), query.getText(7), query.getText(8), query.getText(9), query.getText(10), query.getText(11), query.getText(12), ((int) query.getLong(13)) != 0, query.isNull(14) ? null : query.getText(14), query.isNull(15) ? null : query.getText(15), ((int) query.getLong(16)) != 0, query.getText(17), ((int) query.getLong(18)) != 0, query.getText(19), query.getText(20), query.getText(21), query.getText(22), query.getText(23), query.getText(24), query.getText(25), query.getText(26), query.getText(27), query.getText(28), query.getText(29), query.getText(30), ((int) query.getLong(31)) != 0, query.isNull(32) ? null : query.getText(32), query.isNull(33) ? null : query.getText(33), ((int) query.getLong(34)) != 0, query.isNull(35) ? null : query.getText(35), (int) query.getLong(36), ((int) query.getLong(37)) != 0, ((int) query.getLong(38)) != 0, ((int) query.getLong(39)) != 0, ((int) query.getLong(40)) != 0, ((int) query.getLong(41)) != 0, query.isNull(42) ? null : query.getText(42), ((int) query.getLong(43)) != 0, ((int) query.getLong(44)) != 0, ((int) query.getLong(45)) != 0, ((int) query.getLong(46)) != 0, query.getText(47), ((int) query.getLong(48)) != 0, ((int) query.getLong(49)) != 0, ((int) query.getLong(50)) != 0);
    }

    /** Inserts the profile and returns its new row id, which is also set on the profile. */
    public long insert(ProfileEntity p) {
        // Writable and inside a transaction (false, true), so the insert and the row id read after
        // it use the same connection.
        return DBUtil.performBlocking(database, false, true, _connection -> {
            // The id column is left out so SQLite assigns the row id; these 50 columns and 50
            // placeholders must stay in step with the array bound below.
            SQLiteStatement statement = _connection.prepare("insert into `profiles` (`uuid`,`name`,`stb_model`,`portal_url`,`is_internal_portal`,`display_resolution`,`video_resolution`,`mac_address`,`serial_number`,`user_agent`,`language`,`device_id`,`use_mac_based_device_id`,`mac_seed_net_interface`,`device_id_seed`,`send_device_id`,`device_id2`,`device_custom_dev_id2`,`device_signature`,`timezone`,`firmware`,`media_player`,`firmware_player_engine_ver`,`firmware_js_api_ver`,`firmware_stb_api_ver`,`firmware_image_version`,`firmware_image_description`,`firmware_image_date`,`hardware_vendor`,`hardware_version`,`udpxy_enabled`,`udpxy_url`,`overwrite_stream_protocol`,`use_http_proxy`,`http_proxy_host`,`http_proxy_port`,`allow_emulator_user_agent_info`,`fix_background_color`,`fix_local_file_scheme`,`fix_ajax`,`use_custom_user_agent`,`custom_user_agent`,`external_player_send_key_event`,`external_player_send_back_key_event`,`external_player_send_exit_key_event`,`external_player_send_ok_key_event`,`apply_css_patches`,`created_by_user`,`enable_ministra_compatibility`,`use_browser_forwarding`) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            try {
                // Bound by position: the array follows the column list one for one, so
                // getUseCustomDeviceId2 is 18th for device_custom_dev_id2 and
                // getExternalPlayerSendEventKey is 43rd for external_player_send_key_event. A new
                // column goes in at the same place in the list, the placeholders and this array.
                bind(statement, new Object[] {p.getUuid(), p.getName(), p.getStbModel(), p.getPortalUrl(), p.getInternalPortal(), p.getDisplayResolution(), p.getVideoResolution(), p.getMacAddress(), p.getSerialNumber(), p.getUserAgent(), p.getLanguage(), p.getDeviceId(), p.getUseMacBasedDeviceId(), p.getMacSeedNetInterface(), p.getDeviceIdSeed(), p.getSendDeviceId(), p.getDeviceId2(), p.getUseCustomDeviceId2(), p.getDeviceSignature(), p.getTimezone(), p.getFirmware(), p.getMediaPlayer(), p.getFirmwarePlayerEngineVer(), p.getFirmwareJsApiVer(), p.getFirmwareStbApiVer(), p.getFirmwareImageVersion(), p.getFirmwareImageDescription(), p.getFirmwareImageDate(), p.getHardwareVendor(), p.getHardwareVersion(), p.getUdpxyEnabled(), p.getUdpxyUrl(), p.getOverwriteStreamProtocol(), p.getUseHttpProxy(), p.getHttpProxyHost(), p.getHttpProxyPort(), p.getAllowEmulatorUserAgentInfo(), p.getFixBackgroundColor(), p.getFixLocalFileScheme(), p.getFixAjax(), p.getUseCustomUserAgent(), p.getCustomUserAgent(), p.getExternalPlayerSendEventKey(), p.getExternalPlayerSendBackKey(), p.getExternalPlayerSendExitKey(), p.getExternalPlayerSendOkKey(), p.getApplyCssPatches(), p.getCreatedByUser(), p.getEnableMinistraCompatibility(), p.getUseBrowserForwarding()});
                statement.step();
            } finally {
                statement.close();
            }
            // Read on the same connection right after the step and before the lambda returns, so
            // it is the id this insert produced.
            p.setId(SQLiteConnectionUtil.getLastInsertedRowId(_connection));
            return p.getId();
        });
    }

    /** Stores every column of the profile in its row. */
    public void update(ProfileEntity p) {
        // Matches the row by p's id, bound last as the 51st parameter after the 50 column values;
        // when no row has that id, no row changes.
        DBUtil.performBlocking(database, false, true, _connection -> {
            SQLiteStatement statement = _connection.prepare(UPDATE);
            try {
                bind(statement, new Object[] {p.getUuid(), p.getName(), p.getStbModel(), p.getPortalUrl(), p.getInternalPortal(), p.getDisplayResolution(), p.getVideoResolution(), p.getMacAddress(), p.getSerialNumber(), p.getUserAgent(), p.getLanguage(), p.getDeviceId(), p.getUseMacBasedDeviceId(), p.getMacSeedNetInterface(), p.getDeviceIdSeed(), p.getSendDeviceId(), p.getDeviceId2(), p.getUseCustomDeviceId2(), p.getDeviceSignature(), p.getTimezone(), p.getFirmware(), p.getMediaPlayer(), p.getFirmwarePlayerEngineVer(), p.getFirmwareJsApiVer(), p.getFirmwareStbApiVer(), p.getFirmwareImageVersion(), p.getFirmwareImageDescription(), p.getFirmwareImageDate(), p.getHardwareVendor(), p.getHardwareVersion(), p.getUdpxyEnabled(), p.getUdpxyUrl(), p.getOverwriteStreamProtocol(), p.getUseHttpProxy(), p.getHttpProxyHost(), p.getHttpProxyPort(), p.getAllowEmulatorUserAgentInfo(), p.getFixBackgroundColor(), p.getFixLocalFileScheme(), p.getFixAjax(), p.getUseCustomUserAgent(), p.getCustomUserAgent(), p.getExternalPlayerSendEventKey(), p.getExternalPlayerSendBackKey(), p.getExternalPlayerSendExitKey(), p.getExternalPlayerSendOkKey(), p.getApplyCssPatches(), p.getCreatedByUser(), p.getEnableMinistraCompatibility(), p.getUseBrowserForwarding(), p.getId()});
                // The step result is returned only because the lambda must return a value; update
                // discards it.
                return statement.step();
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Deletes the row with this id; an id with no row deletes nothing.
     */
    public void delete(long id) {
        DBUtil.performBlocking(database, false, true, _connection -> {
            SQLiteStatement statement = _connection.prepare("delete from profiles where id = ?");
            try {
                statement.bindLong(1, id);
                return statement.step();
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Changes only portal_url and leaves the other columns as they are; ProfileAction calls it
     * with the URL typed in the portal dialog.
     */
    public void updatePortalUrl(String url, long id) {
        update("update profiles set portal_url = ? where id = ?", url, id);
    }

    /**
     * Changes only media_player of the row with this id, e.g. to "exo", the value applyDefaults
     * gives a new profile.
     */
    public void updateMediaPlayer(String player, long id) {
        update("update profiles set media_player = ? where id = ?", player, id);
    }

    /**
     * Shared by the single-column setters: sql must hold exactly two placeholders, value first and
     * id second, as in "set portal_url = ? where id = ?"; a null value is bound as SQL NULL.
     */
    private void update(String sql, String value, long id) {
        DBUtil.performBlocking(database, false, true, _connection -> {
            SQLiteStatement statement = _connection.prepare(sql);
            try {
                bind(statement, new Object[] {value, id});
                return statement.step();
            } finally {
                statement.close();
            }
        });
    }

    /** Binds the values to the ?s in order: null, text, booleans as 0/1, numbers as integers. */
    static void bind(SQLiteStatement statement, Object[] values) {
        // SQLite parameters count from 1, so array index i fills parameter i + 1; values[0], the
        // uuid, fills the first ?.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof String) {
                statement.bindText(i + 1, (String) value);
            } else if (value instanceof Boolean) {
                statement.bindBoolean(i + 1, (Boolean) value);
            } else {
                // Any other value must be a Number, such as the long id or the int
                // http_proxy_port; anything else fails the cast with ClassCastException.
                statement.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    /**
     * 50 assignments in the insert's column order, then the id in the where clause, so update
     * binds the insert's array with the id appended as the 51st value.
     */
    private static final String UPDATE = "update `profiles` set `uuid` = ?, `name` = ?, `stb_model` = ?, `portal_url` = ?, `is_internal_portal` = ?, `display_resolution` = ?, `video_resolution` = ?, `mac_address` = ?, `serial_number` = ?, `user_agent` = ?, `language` = ?, `device_id` = ?, `use_mac_based_device_id` = ?, `mac_seed_net_interface` = ?, `device_id_seed` = ?, `send_device_id` = ?, `device_id2` = ?, `device_custom_dev_id2` = ?, `device_signature` = ?, `timezone` = ?, `firmware` = ?, `media_player` = ?, `firmware_player_engine_ver` = ?, `firmware_js_api_ver` = ?, `firmware_stb_api_ver` = ?, `firmware_image_version` = ?, `firmware_image_description` = ?, `firmware_image_date` = ?, `hardware_vendor` = ?, `hardware_version` = ?, `udpxy_enabled` = ?, `udpxy_url` = ?, `overwrite_stream_protocol` = ?, `use_http_proxy` = ?, `http_proxy_host` = ?, `http_proxy_port` = ?, `allow_emulator_user_agent_info` = ?, `fix_background_color` = ?, `fix_local_file_scheme` = ?, `fix_ajax` = ?, `use_custom_user_agent` = ?, `custom_user_agent` = ?, `external_player_send_key_event` = ?, `external_player_send_back_key_event` = ?, `external_player_send_exit_key_event` = ?, `external_player_send_ok_key_event` = ?, `apply_css_patches` = ?, `created_by_user` = ?, `enable_ministra_compatibility` = ?, `use_browser_forwarding` = ? where `id` = ?";

    /**
     * Selects the id, then the other 50 columns in the insert's order, each aliased to its own
     * name; readProfile reads them by position, so moving or adding a column shifts every index
     * after it.
     */
    private static final String SEL = "select `profiles`.`id` AS `id`, `profiles`.`uuid` AS `uuid`, `profiles`.`name` AS `name`, `profiles`.`stb_model` AS `stb_model`, `profiles`.`portal_url` AS `portal_url`, `profiles`.`is_internal_portal` AS `is_internal_portal`, `profiles`.`display_resolution` AS `display_resolution`, `profiles`.`video_resolution` AS `video_resolution`, `profiles`.`mac_address` AS `mac_address`, `profiles`.`serial_number` AS `serial_number`, `profiles`.`user_agent` AS `user_agent`, `profiles`.`language` AS `language`, `profiles`.`device_id` AS `device_id`, `profiles`.`use_mac_based_device_id` AS `use_mac_based_device_id`, `profiles`.`mac_seed_net_interface` AS `mac_seed_net_interface`, `profiles`.`device_id_seed` AS `device_id_seed`, `profiles`.`send_device_id` AS `send_device_id`, `profiles`.`device_id2` AS `device_id2`, `profiles`.`device_custom_dev_id2` AS `device_custom_dev_id2`, `profiles`.`device_signature` AS `device_signature`, `profiles`.`timezone` AS `timezone`, `profiles`.`firmware` AS `firmware`, `profiles`.`media_player` AS `media_player`, `profiles`.`firmware_player_engine_ver` AS `firmware_player_engine_ver`, `profiles`.`firmware_js_api_ver` AS `firmware_js_api_ver`, `profiles`.`firmware_stb_api_ver` AS `firmware_stb_api_ver`, `profiles`.`firmware_image_version` AS `firmware_image_version`, `profiles`.`firmware_image_description` AS `firmware_image_description`, `profiles`.`firmware_image_date` AS `firmware_image_date`, `profiles`.`hardware_vendor` AS `hardware_vendor`, `profiles`.`hardware_version` AS `hardware_version`, `profiles`.`udpxy_enabled` AS `udpxy_enabled`, `profiles`.`udpxy_url` AS `udpxy_url`, `profiles`.`overwrite_stream_protocol` AS `overwrite_stream_protocol`, `profiles`.`use_http_proxy` AS `use_http_proxy`, `profiles`.`http_proxy_host` AS `http_proxy_host`, `profiles`.`http_proxy_port` AS `http_proxy_port`, `profiles`.`allow_emulator_user_agent_info` AS `allow_emulator_user_agent_info`, `profiles`.`fix_background_color` AS `fix_background_color`, `profiles`.`fix_local_file_scheme` AS `fix_local_file_scheme`, `profiles`.`fix_ajax` AS `fix_ajax`, `profiles`.`use_custom_user_agent` AS `use_custom_user_agent`, `profiles`.`custom_user_agent` AS `custom_user_agent`, `profiles`.`external_player_send_key_event` AS `external_player_send_key_event`, `profiles`.`external_player_send_back_key_event` AS `external_player_send_back_key_event`, `profiles`.`external_player_send_exit_key_event` AS `external_player_send_exit_key_event`, `profiles`.`external_player_send_ok_key_event` AS `external_player_send_ok_key_event`, `profiles`.`apply_css_patches` AS `apply_css_patches`, `profiles`.`created_by_user` AS `created_by_user`, `profiles`.`enable_ministra_compatibility` AS `enable_ministra_compatibility`, `profiles`.`use_browser_forwarding` AS `use_browser_forwarding` from profiles order by id";
}
