package unnamed

/** What the page reads of a request at once (JSON): status, status text, response type and headers. */
class RequestData(val status: Int, val statusText: String, val type: String, val headers: Map<*, *>)
