/*
 * A marker interface that declares no members at all.
 */
package unnamed

interface DrmManager
