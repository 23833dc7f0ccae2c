/*
 * Builds a new CORS map; the origin joins the base's scheme and authority, dropping path and
 * query.
 */
package unnamed

import android.net.Uri

object HeaderUtils {
    /** CORS headers that let a page of [base] read the response. */
    fun corsHeaders(base: Uri, headers: MutableMap<String?, String?>?): MutableMap<String, String> {
        val origin = "${base.scheme}://${base.authority}"
        return hashMapOf(
            "Access-Control-Allow-Origin" to origin,
            "Access-Control-Allow-Credentials" to "true",
            "Access-Control-Allow-Methods" to "GET, POST, OPTIONS",
            "Access-Control-Allow-Headers" to (headers?.get("Access-Control-Request-Headers") ?: "*"),
        )
    }
}
