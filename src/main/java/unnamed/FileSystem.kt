/*
 * A marker type that JsApiComponent assigns to each JS object's fileSystem.
 */
package unnamed

interface FileSystem
