/*
 * Lists the app-level commands a remote key can be bound to, each pairing a stored id string with
 * a string resource for its display label. parse turns stored text back into a command by trying
 * these actions before the remote buttons in StbButton. A lazily built enum serializer is shared
 * for serialization.
 */
package unnamed;

import com.telvovia.stb.emu.free.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlinx.serialization.internal.EnumsKt;

public enum ApplicationAction implements NamedItem, KeyCommand {
    /**
     * Each id equals the constant's own name, so the id used by parse and the name() returned by
     * getName agree for every entry.
     */
    APP_ACTION_AUDIO_LANG("APP_ACTION_AUDIO_LANG", R.string.global_key_change_audio_language),
    APP_ACTION_MENU("APP_ACTION_MENU", R.string.global_key_open_menu),
    APP_ACTION_SELECT_PROFILE("APP_ACTION_SELECT_PROFILE", R.string.global_key_select_profile),
    APP_ACTION_OPEN_SETTINGS("APP_ACTION_OPEN_SETTINGS", R.string.global_key_open_settings),
    APP_ACTION_APP_EXIT("APP_ACTION_APP_EXIT", R.string.global_key_exit),
    APP_ACTION_OPEN_KEYBOARD("APP_ACTION_OPEN_KEYBOARD", R.string.global_key_open_keyboard),
    APP_ACTION_SELECT_ASPECT_RATIO("APP_ACTION_SELECT_ASPECT_RATIO", R.string.global_key_select_aspect_ratio),

    APP_ACTION_PREV_SUBTITLE("APP_ACTION_PREV_SUBTITLE", R.string.global_key_prev_subtitles),
    APP_ACTION_NEXT_SUBTITLE("APP_ACTION_NEXT_SUBTITLE", R.string.global_key_next_subtitles),

    APP_ACTION_PREV_AUDIO_LANG("APP_ACTION_PREV_AUDIO_LANG", R.string.global_key_prev_audio_language),
    APP_ACTION_NEXT_AUDIO_LANG("APP_ACTION_NEXT_AUDIO_LANG", R.string.global_key_next_audio_language),

    BTN_ASPECT_RATIO("BTN_ASPECT_RATIO", R.string.global_key_next_aspect_ratio),

    IGNORE_KEY_ACTION("IGNORE_KEY_ACTION", R.string.global_key_ignore);

    private final String id;
    private final int nameId;

    ApplicationAction(String id, int nameId) {
        this.id = id;
        this.nameId = nameId;
    }

    @Override
    public final int getNameId() {
        return nameId;
    }

    /**
     * Built once from values(), so it keeps declaration order.
     */
    private static final EnumEntries<ApplicationAction> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ApplicationAction> getEntries() {
        return entries;
    }

    @Override
    public final String getName() {
        return name();
    }

    /**
     * The binding a key-map row stores: an action by its id, else a remote button by its name;
     * null for any other text.
     */
    public static KeyCommand parse(String id) {
        for (ApplicationAction action : values()) {
            // Matching is exact and case-sensitive; a null argument matches no id or button name,
            // so parse returns null for it.
            if (action.id.equals(id)) {
                return action;
            }
        }
        for (StbButton button : StbButton.values()) {
            if (button.name().equals(id)) {
                return button;
            }
        }
        return null;
    }

    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but every caller then
     * sees the one value that was published first.
     */
    private static final Lazy<Object> cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> EnumsKt.createSimpleEnumSerializer("unnamed.ApplicationAction", values()));

    public static final Lazy<Object> cachedSerializer() {
        return cachedSerializerDelegate;
    }
}
