package unnamed;

import android.view.View;

import com.telvovia.stbemu.views.WebViewParent;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

/**
 * One callback type whose behavior is fixed by kind at construction. Each kind casts arg to its
 * own type, so a wrong argument type for a kind throws ClassCastException. Any kind outside 0 to
 * 26 falls to the default branch.
 */
public final class DbAndPlayerAction implements ResultCallback {
    public final int kind;

    public DbAndPlayerAction(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.ResultCallback
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                String obj = (String) arg;
                LogHolder.INSTANCE.getClass();
                return xb6.a;
            case 1:
                String obj2 = (String) arg;
                LogHolder.INSTANCE.getClass();
                return xb6.a;
            case 2:
                String obj3 = (String) arg;
                LogHolder.INSTANCE.getClass();
                return xb6.a;
            case 3:
                DatabaseConnection _connection = (DatabaseConnection) arg;
                tr2.h(_connection, "_connection");
                // The column order of this select is the index contract for the constructor below.
                // id is index 0 and use_browser_forwarding is index 50. Adding or moving a column
                // shifts every later index.
                QueryCursor query = _connection.query("select `profiles`.`id` AS `id`, `profiles`.`uuid` AS `uuid`, `profiles`.`name` AS `name`, `profiles`.`stb_model` AS `stb_model`, `profiles`.`portal_url` AS `portal_url`, `profiles`.`is_internal_portal` AS `is_internal_portal`, `profiles`.`display_resolution` AS `display_resolution`, `profiles`.`video_resolution` AS `video_resolution`, `profiles`.`mac_address` AS `mac_address`, `profiles`.`serial_number` AS `serial_number`, `profiles`.`user_agent` AS `user_agent`, `profiles`.`language` AS `language`, `profiles`.`device_id` AS `device_id`, `profiles`.`use_mac_based_device_id` AS `use_mac_based_device_id`, `profiles`.`mac_seed_net_interface` AS `mac_seed_net_interface`, `profiles`.`device_id_seed` AS `device_id_seed`, `profiles`.`send_device_id` AS `send_device_id`, `profiles`.`device_id2` AS `device_id2`, `profiles`.`device_custom_dev_id2` AS `device_custom_dev_id2`, `profiles`.`device_signature` AS `device_signature`, `profiles`.`timezone` AS `timezone`, `profiles`.`firmware` AS `firmware`, `profiles`.`media_player` AS `media_player`, `profiles`.`firmware_player_engine_ver` AS `firmware_player_engine_ver`, `profiles`.`firmware_js_api_ver` AS `firmware_js_api_ver`, `profiles`.`firmware_stb_api_ver` AS `firmware_stb_api_ver`, `profiles`.`firmware_image_version` AS `firmware_image_version`, `profiles`.`firmware_image_description` AS `firmware_image_description`, `profiles`.`firmware_image_date` AS `firmware_image_date`, `profiles`.`hardware_vendor` AS `hardware_vendor`, `profiles`.`hardware_version` AS `hardware_version`, `profiles`.`udpxy_enabled` AS `udpxy_enabled`, `profiles`.`udpxy_url` AS `udpxy_url`, `profiles`.`overwrite_stream_protocol` AS `overwrite_stream_protocol`, `profiles`.`use_http_proxy` AS `use_http_proxy`, `profiles`.`http_proxy_host` AS `http_proxy_host`, `profiles`.`http_proxy_port` AS `http_proxy_port`, `profiles`.`allow_emulator_user_agent_info` AS `allow_emulator_user_agent_info`, `profiles`.`fix_background_color` AS `fix_background_color`, `profiles`.`fix_local_file_scheme` AS `fix_local_file_scheme`, `profiles`.`fix_ajax` AS `fix_ajax`, `profiles`.`use_custom_user_agent` AS `use_custom_user_agent`, `profiles`.`custom_user_agent` AS `custom_user_agent`, `profiles`.`external_player_send_key_event` AS `external_player_send_key_event`, `profiles`.`external_player_send_back_key_event` AS `external_player_send_back_key_event`, `profiles`.`external_player_send_exit_key_event` AS `external_player_send_exit_key_event`, `profiles`.`external_player_send_ok_key_event` AS `external_player_send_ok_key_event`, `profiles`.`apply_css_patches` AS `apply_css_patches`, `profiles`.`created_by_user` AS `created_by_user`, `profiles`.`enable_ministra_compatibility` AS `enable_ministra_compatibility`, `profiles`.`use_browser_forwarding` AS `use_browser_forwarding` from profiles order by id");
                try {
                    ArrayList arrayList = new ArrayList();
                    while (query.moveToNext()) {
                        // Integer columns become booleans by comparing with zero. Only indices 14,
                        // 15, 32, 33, 35 and 42 are checked for null. The other string columns are
                        // read as is. http_proxy_port at 36 is narrowed to int.
                        arrayList.add(new ProfileEntity(query.getLong(0), query.getString(1), query.getString(2), query.getString(3), query.getString(4), ((int) query.getLong(5)) != 0, query.getString(6), query.getString(7), query.getString(8), query.getString(9), query.getString(10), query.getString(11), query.getString(12), ((int) query.getLong(13)) != 0, query.isNull(14) ? null : query.getString(14), query.isNull(15) ? null : query.getString(15), ((int) query.getLong(16)) != 0, query.getString(17), ((int) query.getLong(18)) != 0, query.getString(19), query.getString(20), query.getString(21), query.getString(22), query.getString(23), query.getString(24), query.getString(25), query.getString(26), query.getString(27), query.getString(28), query.getString(29), query.getString(30), ((int) query.getLong(31)) != 0, query.isNull(32) ? null : query.getString(32), query.isNull(33) ? null : query.getString(33), ((int) query.getLong(34)) != 0, query.isNull(35) ? null : query.getString(35), (int) query.getLong(36), ((int) query.getLong(37)) != 0, ((int) query.getLong(38)) != 0, ((int) query.getLong(39)) != 0, ((int) query.getLong(40)) != 0, ((int) query.getLong(41)) != 0, query.isNull(42) ? null : query.getString(42), ((int) query.getLong(43)) != 0, ((int) query.getLong(44)) != 0, ((int) query.getLong(45)) != 0, ((int) query.getLong(46)) != 0, query.getString(47), ((int) query.getLong(48)) != 0, ((int) query.getLong(49)) != 0, ((int) query.getLong(50)) != 0));
                    }
                    // An empty table gives an empty list, never null. Rows are in id order.
                    return arrayList;
                } finally {
                    // This runs even if a row fails to map, so the cursor is not left open.
                    query.close();
                }
            case 4:
                wu2 $this$Json = (wu2) arg;
                tr2.h($this$Json, "$this$Json");
                $this$Json.a = true;
                return xb6.a;
            case 5:
                DatabaseConnection _connection2 = (DatabaseConnection) arg;
                tr2.h(_connection2, "_connection");
                // There is no order by clause, so the list order is not fixed.
                QueryCursor query2 = _connection2.query("select `remote_controls`.`id` AS `id`, `remote_controls`.`name` AS `name`, `remote_controls`.`descriptor` AS `descriptor` from remote_controls");
                try {
                    ArrayList arrayList2 = new ArrayList();
                    while (query2.moveToNext()) {
                        arrayList2.add(new RemoteControlEntity(query2.getLong(0), query2.getString(1), query2.getString(2)));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
            case 6:
                DatabaseConnection _connection3 = (DatabaseConnection) arg;
                tr2.h(_connection3, "_connection");
                QueryCursor query3 = _connection3.query("delete from remote_controls");
                try {
                    // The delete yields no rows, and the step result is ignored.
                    query3.moveToNext();
                    return xb6.a;
                } finally {
                    query3.close();
                }
            case 7:
                DatabaseConnection _connection4 = (DatabaseConnection) arg;
                tr2.h(_connection4, "_connection");
                QueryCursor query4 = _connection4.query("select `remote_control_keys`.`id` AS `id`, `remote_control_keys`.`key` AS `key`, `remote_control_keys`.`action` AS `action`, `remote_control_keys`.`is_long_press` AS `is_long_press`, `remote_control_keys`.`is_default` AS `is_default`, `remote_control_keys`.`remote_control_id` AS `remote_control_id` from remote_control_keys");
                try {
                    ArrayList arrayList3 = new ArrayList();
                    while (query4.moveToNext()) {
                        // key is narrowed to int, while remote_control_id stays a long.
                        arrayList3.add(new RemoteControlKeyEntity(query4.getLong(0), (int) query4.getLong(1), query4.getString(2), ((int) query4.getLong(3)) != 0, ((int) query4.getLong(4)) != 0, query4.getLong(5)));
                    }
                    return arrayList3;
                } finally {
                    query4.close();
                }
            // Same effect as kind 4.
            case 8:
                wu2 $this$Json2 = (wu2) arg;
                tr2.h($this$Json2, "$this$Json");
                $this$Json2.a = true;
                return xb6.a;
            case 9:
                Throwable t = (Throwable) arg;
                // Cancellation produces no error log entry. Any other throwable is logged as a
                // failure.
                if (t instanceof CancellationException) {
                    LogHolder.INSTANCE.getClass();
                } else {
                    LogHolder.INSTANCE.error(t, "Remote control service failed");
                }
                return xb6.a;
            case 10:
                // True only for a null argument.
                return Boolean.valueOf(arg == null);
            case 11:
                DatabaseConnection _connection5 = (DatabaseConnection) arg;
                tr2.h(_connection5, "_connection");
                // Reads whichever settings row comes first, not specifically id 1 as kind 14 does.
                QueryCursor query5 = _connection5.query("select rc_enabled, rc_device_name, rc_password from settings limit 1");
                try {
                    if (query5.moveToNext()) {
                        return new RemoteControlConfig(((int) query5.getLong(0)) != 0, query5.getString(1), query5.getString(2));
                    }
                    // An empty settings table is an error here. Kinds 12 and 15 fall back to a
                    // value instead.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.telvovia.stbemu.core.db.room.models.RemoteControlConfig'.");
                } finally {
                    query5.close();
                }
            case 12:
                DatabaseConnection _connection6 = (DatabaseConnection) arg;
                tr2.h(_connection6, "_connection");
                QueryCursor query6 = _connection6.query("select profile_id from settings limit 1");
                try {
                    // A missing settings row yields 0 rather than an exception.
                    return Long.valueOf(query6.moveToNext() ? query6.getLong(0) : 0);
                } finally {
                    query6.close();
                }
            case 13:
                DatabaseConnection _connection7 = (DatabaseConnection) arg;
                tr2.h(_connection7, "_connection");
                // Same columns and indices as kind 3, but only for the profile referenced by
                // settings row 1.
                QueryCursor query7 = _connection7.query("select `p`.`id`, `p`.`uuid`, `p`.`name`, `p`.`stb_model`, `p`.`portal_url`, `p`.`is_internal_portal`, `p`.`display_resolution`, `p`.`video_resolution`, `p`.`mac_address`, `p`.`serial_number`, `p`.`user_agent`, `p`.`language`, `p`.`device_id`, `p`.`use_mac_based_device_id`, `p`.`mac_seed_net_interface`, `p`.`device_id_seed`, `p`.`send_device_id`, `p`.`device_id2`, `p`.`device_custom_dev_id2`, `p`.`device_signature`, `p`.`timezone`, `p`.`firmware`, `p`.`media_player`, `p`.`firmware_player_engine_ver`, `p`.`firmware_js_api_ver`, `p`.`firmware_stb_api_ver`, `p`.`firmware_image_version`, `p`.`firmware_image_description`, `p`.`firmware_image_date`, `p`.`hardware_vendor`, `p`.`hardware_version`, `p`.`udpxy_enabled`, `p`.`udpxy_url`, `p`.`overwrite_stream_protocol`, `p`.`use_http_proxy`, `p`.`http_proxy_host`, `p`.`http_proxy_port`, `p`.`allow_emulator_user_agent_info`, `p`.`fix_background_color`, `p`.`fix_local_file_scheme`, `p`.`fix_ajax`, `p`.`use_custom_user_agent`, `p`.`custom_user_agent`, `p`.`external_player_send_key_event`, `p`.`external_player_send_back_key_event`, `p`.`external_player_send_exit_key_event`, `p`.`external_player_send_ok_key_event`, `p`.`apply_css_patches`, `p`.`created_by_user`, `p`.`enable_ministra_compatibility`, `p`.`use_browser_forwarding` from profiles p inner join settings s on s.profile_id = p.id where s.id = 1 limit 1");
                try {
                    // Returns null when settings row 1 is missing or its profile_id matches no
                    // profile.
                    return query7.moveToNext() ? new ProfileEntity(query7.getLong(0), query7.getString(1), query7.getString(2), query7.getString(3), query7.getString(4), ((int) query7.getLong(5)) != 0, query7.getString(6), query7.getString(7), query7.getString(8), query7.getString(9), query7.getString(10), query7.getString(11), query7.getString(12), ((int) query7.getLong(13)) != 0, query7.isNull(14) ? null : query7.getString(14), query7.isNull(15) ? null : query7.getString(15), ((int) query7.getLong(16)) != 0, query7.getString(17), ((int) query7.getLong(18)) != 0, query7.getString(19), query7.getString(20), query7.getString(21), query7.getString(22), query7.getString(23), query7.getString(24), query7.getString(25), query7.getString(26), query7.getString(27), query7.getString(28), query7.getString(29), query7.getString(30), ((int) query7.getLong(31)) != 0, query7.isNull(32) ? null : query7.getString(32), query7.isNull(33) ? null : query7.getString(33), ((int) query7.getLong(34)) != 0, query7.isNull(35) ? null : query7.getString(35), (int) query7.getLong(36), ((int) query7.getLong(37)) != 0, ((int) query7.getLong(38)) != 0, ((int) query7.getLong(39)) != 0, ((int) query7.getLong(40)) != 0, ((int) query7.getLong(41)) != 0, query7.isNull(42) ? null : query7.getString(42), ((int) query7.getLong(43)) != 0, ((int) query7.getLong(44)) != 0, ((int) query7.getLong(45)) != 0, ((int) query7.getLong(46)) != 0, query7.getString(47), ((int) query7.getLong(48)) != 0, ((int) query7.getLong(49)) != 0, ((int) query7.getLong(50)) != 0) : null;
                } finally {
                    query7.close();
                }
            case 14:
                DatabaseConnection _connection8 = (DatabaseConnection) arg;
                tr2.h(_connection8, "_connection");
                // The three rc columns come first, so settings.id is at index 3 and
                // video_aspect_ratio at index 9.
                QueryCursor query8 = _connection8.query("select `rc_enabled`, `rc_device_name`, `rc_password`, `settings`.`id` AS `id`, `settings`.`app_version_code` AS `app_version_code`, `settings`.`app_prev_version_code` AS `app_prev_version_code`, `settings`.`app_mod_name` AS `app_mod_name`, `settings`.`is_first_start` AS `is_first_start`, `settings`.`profile_id` AS `profile_id`, `settings`.`video_aspect_ratio` AS `video_aspect_ratio`, `settings`.`app_language` AS `app_language`, `settings`.`hide_navigation_bar` AS `hide_navigation_bar`, `settings`.`always_show_overlay_buttons` AS `always_show_overlay_buttons`, `settings`.`screen_orientation` AS `screen_orientation`, `settings`.`controls_display_timeout` AS `controls_display_timeout`, `settings`.`settings_password_protected` AS `settings_password_protected`, `settings`.`settings_password` AS `settings_password`, `settings`.`auto_start_on_boot` AS `auto_start_on_boot`, `settings`.`upnp_enabled` AS `upnp_enabled`, `settings`.`pause_media_in_background` AS `pause_media_in_background`, `settings`.`network_enable_cache` AS `network_enable_cache`, `settings`.`network_cache_size` AS `network_cache_size`, `settings`.`soft_keyboard_im` AS `soft_keyboard_im`, `settings`.`keyboard_type` AS `keyboard_type`, `settings`.`browser_scale_mode` AS `browser_scale_mode`, `settings`.`use_recommendation_service` AS `use_recommendation_service`, `settings`.`temp_dir_for_updates` AS `temp_dir_for_updates`, `settings`.`pip_mode_on_pause` AS `pip_mode_on_pause`, `settings`.`use_system_volume_level` AS `use_system_volume_level`, `settings`.`use_media_sessions` AS `use_media_sessions` from settings where id = 1");
                try {
                    if (query8.moveToNext()) {
                        // The stored aspect ratio is an int code, mapped back to a SurfaceType by
                        // comparing getCode.
                        int aspectRatioCode = (int) query8.getLong(9);
                        SurfaceType.Companion.getClass();
                        // Unknown codes fall back to SURFACE_AUTO
                        SurfaceType surfaceType = null;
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
                        return new SettingsEntity(query8.getLong(3), (int) query8.getLong(4), (int) query8.getLong(5), query8.getString(6), ((int) query8.getLong(7)) != 0, query8.getLong(8), surfaceType, query8.getString(10), ((int) query8.getLong(11)) != 0, ((int) query8.getLong(12)) != 0, query8.getString(13), (int) query8.getLong(14), ((int) query8.getLong(15)) != 0, query8.getString(16), new RemoteControlConfig(((int) query8.getLong(0)) != 0, query8.getString(1), query8.getString(2)), ((int) query8.getLong(17)) != 0, ((int) query8.getLong(18)) != 0, ((int) query8.getLong(19)) != 0, ((int) query8.getLong(20)) != 0, (int) query8.getLong(21), (int) query8.getLong(22), (int) query8.getLong(23), (int) query8.getLong(24), ((int) query8.getLong(25)) != 0, query8.getString(26), ((int) query8.getLong(27)) != 0, ((int) query8.getLong(28)) != 0, ((int) query8.getLong(29)) != 0);
                    }
                    // Only the row with id 1 counts. A table holding only other ids also ends
                    // here.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.telvovia.stbemu.core.db.room.models.Settings'.");
                } finally {
                    query8.close();
                }
            case 15:
                DatabaseConnection _connection9 = (DatabaseConnection) arg;
                tr2.h(_connection9, "_connection");
                QueryCursor query9 = _connection9.query("select rc_enabled from settings limit 1");
                try {
                    // A missing row and an rc_enabled of 0 both give false.
                    return Boolean.valueOf(query9.moveToNext() && ((int) query9.getLong(0)) != 0);
                } finally {
                    query9.close();
                }
            case 16:
                QueryCursor it = (QueryCursor) arg;
                tr2.h(it, "it");
                // Advances the cursor one row. True means a row is now current.
                return Boolean.valueOf(it.moveToNext());
            case 17:
                QueryCursor statement = (QueryCursor) arg;
                tr2.h(statement, "statement");
                IntListBuilder intListBuilder = new IntListBuilder();
                // Collects column 0 from the current position to the end, narrowing each value to
                // int. Rows the caller already stepped past are not included.
                while (statement.moveToNext()) {
                    intListBuilder.add((int) statement.getLong(0));
                }
                return intListBuilder.build();
            case 18:
                JsonWrapper it2 = (JsonWrapper) arg;
                tr2.h(it2, "obj");
                return it2.toElement();
            case 19:
                MediaPlayer player = (MediaPlayer) arg;
                tr2.h(player, "$this$safeCall");
                player.release();
                return xb6.a;
            case 20:
                MediaPlayer player2 = (MediaPlayer) arg;
                tr2.h(player2, "$this$safeCall");
                return Boolean.valueOf(player2.isPlaying());
            case 21:
                MediaPlayer player3 = (MediaPlayer) arg;
                tr2.h(player3, "$this$safeCall");
                return Long.valueOf(player3.getTime());
            case 22:
                MediaPlayer player4 = (MediaPlayer) arg;
                tr2.h(player4, "$this$safeCall");
                return Long.valueOf(player4.getLength());
            case 23:
                ((MediaPlayer) arg).pause();
                return xb6.a;
            case 24:
                MediaPlayer player5 = (MediaPlayer) arg;
                try {
                    // Stop comes before release. Each step is guarded, so calling this on an idle
                    // or released player skips that step.
                    if (player5.isPlaying()) {
                        player5.stop();
                    }
                    if (!player5.isReleased()) {
                        player5.release();
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException from stop or release is logged and not rethrown.
                    LogHolder.INSTANCE.error(e, "Cannot stop VLC player");
                }
                return xb6.a;
            case 25:
                LibVLC libVLC = (LibVLC) arg;
                // Skips release when the instance is already released, so a second call does not
                // release it twice.
                if (!libVLC.isReleased()) {
                    libVLC.release();
                }
                return xb6.a;
            case 26:
                ((MediaPlayer) arg).stop();
                return xb6.a;
            default:
                View it3 = (View) arg;
                int ignored = WebViewParent.e;
                tr2.h(it3, "it");
                // Returns null for any view that is not a BrowserWebView.
                return it3 instanceof BrowserWebView ? (BrowserWebView) it3 : null;
        }
    }
}
