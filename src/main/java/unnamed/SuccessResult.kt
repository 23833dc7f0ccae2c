package unnamed

/** A browser call that worked; the page gets [result] as JSON. */
class SuccessResult(val result: Any)
