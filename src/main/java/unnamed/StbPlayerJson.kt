/*
 * Serializable audio track: a numeric id, a title and a list of languages.
 */
package unnamed

import kotlinx.serialization.Serializable

/** Holder of the JSON element of the audio list (AudioTrackInfo is the track class elsewhere). */
object StbPlayerJson {
    @Serializable
    class AudioTrackInfo(val id: Int, val title: String, val lang: List<String>)
}
