/*
 * Reads a field reflectively, first lifting access checks so that private fields can be read.
 */
package unnamed

fun getFieldValue(obj: Any, field: java.lang.reflect.Field): Any? {
    field.isAccessible = true
    return field.get(obj)
}
