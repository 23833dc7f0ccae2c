/*
 * Holds the one Json setup the page bridge shares, and turns string lists into JSON arrays with
 * null entries kept as null.
 */
package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The JSON form the JS objects read from and write to the page. */
object JsonDefaults {
    @JvmField
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        // Fields still at their default value are written too, so the page always sees every
        // field.
        encodeDefaults = true
    }

    @JvmStatic
    fun encodeList(list: List<String?>): String = json.encodeToString(ListSerializer(String.serializer().nullable), list)
}
