/*
 * Joins a track's language and format as "language, format". A null track gives the fixed text
 * "Unknown" instead.
 */
package unnamed

import android.media.MediaPlayer

/** A track's language and format, as AndroidMediaPlayer names its tracks. */
fun MediaPlayer.TrackInfo?.describeTrack(): String {
        if (this == null) {
            return "Unknown"
        } else {
            val builder = StringBuilder()
            builder.append(language)
            builder.append(", ")
            builder.append(format)
            return builder.toString()
        }
}
