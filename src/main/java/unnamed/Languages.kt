/*
 * A map built lazily on first read and reused afterwards.
 */
package unnamed

/** ISO language codes (two and three letters) to locales. */
object Languages {
    val locales: Map<String, java.util.Locale> by lazy {
        val map = HashMap<String, java.util.Locale>()
        for (code in java.util.Locale.getISOLanguages()) {
            val locale = java.util.Locale(code)
            map[code] = locale
            // Some codes have no three-letter form; that lookup throws, and the locale stays
            // stored under its two-letter code only.
            try { map[locale.isO3Language] = locale } catch (e: java.util.MissingResourceException) { }
        }
        map
    }
}
