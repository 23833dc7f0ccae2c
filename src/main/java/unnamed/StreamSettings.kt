/*
 * Immutable play request from the page. The secondary constructor sets only mode, options, extras,
 * position and params. It leaves subtitles null, every index at -1 and the language lists empty.
 * languageAt reads those lists by index.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

/**
 * How the page asked a stream to be played: fixed track indexes (negative = choose by the
 * language lists) and external subtitles.
 */
data class StreamSettings(
    val subtitles: String? = null,
    val videoIndex: Int = -1,
    val audioIndex: Int = -1,
    val audioLanguages: List<String> = emptyList(),
    val subtitlesEnabled: Boolean = false,
    val subtitleIndex: Int = -1,
    val subtitleLanguages: List<String> = emptyList(),
    val mode: Int = 0,
    val options: JsonElement? = null,
    val extras: JsonElement? = null,
    /** The page's start position, in milliseconds. */
    val position: Long = 0,
    val params: JsonElement? = null,
) {
    /** What stbPlayer.play's argument sets. */
    constructor(mode: Int, options: JsonElement?, extras: JsonElement?, position: Long, params: JsonElement?) :
        this(null, mode = mode, options = options, extras = extras, position = position, params = params)

    /**
     * getOrNull covers both sides of the range: languageAt(1, ["en"]) and languageAt(-1, ["en"])
     * give "", while languageAt(0, ["en"]) gives "en".
     */
    companion object {
        /** The language at [index], or "" when the list is shorter. */
        @JvmStatic
        fun languageAt(index: Int, languages: List<String>): String = languages.getOrNull(index) ?: ""
    }
}
