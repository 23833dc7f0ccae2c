/*
 * Maps each remote button to a key code and modifier flags. toString turns them into the text of a
 * stbKeyDown call, with the code written twice. Several buttons share a code and differ only in
 * their modifier.
 */
package unnamed

/**
 * The buttons of the STB remote. Each reaches
 * the page as a keydown of its key [code], with Alt or Shift held where the remote sends them (api.js).
 */
enum class StbButton(val code: Int, private val alt: Boolean = false, private val shift: Boolean = false) : KeyCommand {
    BTN_OK(13),
    BTN_BACK(8),
    BTN_EXIT(27),
    BTN_UP(38),
    BTN_DOWN(40),
    BTN_LEFT(37),
    BTN_RIGHT(39),
    BTN_PG_UP(33),
    BTN_PG_DOWN(34),
    BTN_CHANNEL_PLUS(9),
    /**
     * Shares 9 with BTN_CHANNEL_PLUS, and only the shift flag tells them apart; 119 and 120 below
     * are split the same way, by Alt versus Shift.
     */
    BTN_CHANNEL_MINUS(9, shift = true),
    BTN_MENU(122, alt = true),
    BTN_REFRESH(116, alt = true),
    BTN_RED(112, alt = true),
    BTN_GREEN(113, alt = true),
    BTN_YELLOW(114, alt = true),
    BTN_BLUE(115, alt = true),
    BTN_FRAME(117, alt = true),
    BTN_EPG(119, alt = true),
    BTN_SERVICE(120, alt = true),
    BTN_TV(121, alt = true),
    BTN_APP(123, alt = true),
    BTN_PHONE(119, shift = true),
    BTN_SET(120, shift = true),
    BTN_KEYBOARD(76, alt = true),
    BTN_INFO(89, alt = true),
    BTN_POWER_ON(85, alt = true),
    BTN_VOLUME_UP(107, alt = true),
    BTN_VOLUME_DOWN(109, alt = true),
    BTN_MUTE(192, alt = true),
    BTN_VIDEO_PLAY_PAUSE(82, alt = true),
    BTN_VIDEO_STOP(83, alt = true),
    BTN_VIDEO_REWIND(66, alt = true),
    BTN_VIDEO_FORWARD(70, alt = true),
    BTN_VIDEO_NEXT(78, alt = true),
    BTN_VIDEO_PREVIOUS(80, alt = true);

    /**
     * For example, BTN_MENU gives stbKeyDown(122, 0, 122, 0, true, false, false).
     */
    override fun toString() = "stbKeyDown($code, 0, $code, 0, $alt, false, $shift)"
}
