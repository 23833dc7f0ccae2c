/*
 * jacksonObjectMapper registers Jackson's Kotlin module, so Kotlin classes map through their
 * constructor parameters.
 */
package unnamed

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/** The Jackson mapper of the backup JSON (SettingsBundle). */
class JsonBackupSerializer {
    val objectMapper: ObjectMapper = jacksonObjectMapper()
}
