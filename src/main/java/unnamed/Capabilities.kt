/*
 * Serializable class with no properties; it encodes as an empty JSON object.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class Capabilities
