package unnamed

import okhttp3.Response

/** A body the page can read as HTML: not empty. */
val Response.isSniffable: Boolean
    get() = body?.contentLength() != 0L
