package unnamed;

/**
 * Actions a key can be bound to; each carries a string id and the resource id of its display
 * label.
 */
@SerializableType
public enum ApplicationAction implements NamedItem {
    /**
     * Every id shown equals its constant's name, and getName() returns name(), so the two agree
     * only while that holds.
     */
    APP_ACTION_AUDIO_LANG("APP_ACTION_AUDIO_LANG", StringIds.global_key_change_audio_language),
    APP_ACTION_MENU("APP_ACTION_MENU", StringIds.global_key_open_menu),
    APP_ACTION_SELECT_PROFILE("APP_ACTION_SELECT_PROFILE", StringIds.global_key_select_profile),
    APP_ACTION_OPEN_SETTINGS("APP_ACTION_OPEN_SETTINGS", StringIds.global_key_open_settings),
    APP_ACTION_APP_EXIT("APP_ACTION_APP_EXIT", StringIds.global_key_exit),
    APP_ACTION_OPEN_KEYBOARD("APP_ACTION_OPEN_KEYBOARD", StringIds.global_key_open_keyboard),
    APP_ACTION_SELECT_ASPECT_RATIO("APP_ACTION_SELECT_ASPECT_RATIO", StringIds.global_key_select_aspect_ratio),

    APP_ACTION_PREV_SUBTITLE("APP_ACTION_PREV_SUBTITLE", StringIds.global_key_prev_subtitles),
    APP_ACTION_NEXT_SUBTITLE("APP_ACTION_NEXT_SUBTITLE", StringIds.global_key_next_subtitles),

    APP_ACTION_PREV_AUDIO_LANG("APP_ACTION_PREV_AUDIO_LANG", StringIds.global_key_prev_audio_language),
    APP_ACTION_NEXT_AUDIO_LANG("APP_ACTION_NEXT_AUDIO_LANG", StringIds.global_key_next_audio_language),

    BTN_ASPECT_RATIO("BTN_ASPECT_RATIO", StringIds.global_key_next_aspect_ratio),

    IGNORE_KEY_ACTION("IGNORE_KEY_ACTION", StringIds.global_key_ignore);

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
     * Built once from values(), so entries follow declaration order.
     */
    private static final EnumEntryList entries = new ArrayEnumEntryList(values());

    public static EnumEntryList getEntries() {
        return entries;
    }

    @Override
    public final String getName() {
        return name();
    }

    public static final ApplicationActionCompanion Companion = new ApplicationActionCompanion();
    /**
     * cachedSerializer() returns this lazy holder itself; callers call getValue() to get the
     * serializer.
     */
    private static final LazyValue cachedSerializerDelegate = Lazies.create(LazyMode.PUBLICATION, new IndexedFactory(23));

    public static final LazyValue cachedSerializer() {
        return cachedSerializerDelegate;
    }
}
