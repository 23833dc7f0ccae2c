package unnamed

/** The kind of a response body, from its content type. */
enum class ResponseType { JSON, TEXT, EMPTY }
