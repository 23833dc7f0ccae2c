package unnamed

/** A browser call that failed; the page gets the message SmbBrowser.describeError makes of [exception]. */
class FailureResult(val exception: Exception)
