/*
 * Parses a MIME type string with OkHttp; a malformed one throws.
 */
package unnamed

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypes {
    fun parse(type: String): MediaType = type.toMediaType()
}
