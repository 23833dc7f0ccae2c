/*
 * An enum whose single value is BROKEN_STOP_LOADING.
 */
package unnamed

enum class WebViewBug { BROKEN_STOP_LOADING }
