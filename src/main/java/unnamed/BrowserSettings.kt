/*
 * Marker interface with no members; BrowserSettingsImpl implements it.
 */
package unnamed

interface BrowserSettings
