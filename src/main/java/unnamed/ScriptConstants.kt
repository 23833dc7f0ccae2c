package unnamed

object ScriptConstants {
    /** J10: the portal's XMLHttpRequest goes through the native xhr object. */
    const val xmlHttpRequestHelper = ""
}
