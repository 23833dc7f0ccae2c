/*
 * A plain Exception that carries only a message and no cause.
 */
package unnamed

class WebException(message: String) : Exception(message)
