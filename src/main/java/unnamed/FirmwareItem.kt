/*
 * An open class whose implementing class is exposed only through apiClass().
 */
package unnamed

/** One JS object of a firmware: the name the page reaches it under and its class. */
open class FirmwareItem(val id: String, private val apiClass: Class<out JsInterfaceBase>) {
    fun apiClass(): Class<out JsInterfaceBase> = apiClass
}
