/*
 * Mutable subtitle entry for JSON, with plain JVM fields for Java callers.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class SubtitleInfo {
    @JvmField var id: Int = 0
    @JvmField var lang: List<String> = emptyList()
    @JvmField var title: String = ""
    @JvmField var type: String = ""
}
