/*
 * Named readers of profile settings: each returns a profile column as is, except isPro and
 * isClientHookEnabled, always false.
 */
package unnamed

fun ProfileEntity.isPro() = false

fun ProfileEntity.backgroundFixEnabled() = fixBackgroundColor

fun ProfileEntity.isXmlHttpEnabled() = fixAjax

fun ProfileEntity.cssPatchFiles() = applyCssPatches

fun ProfileEntity.isCacheEnabled() = enableMinistraCompatibility

fun ProfileEntity.isClientHookEnabled() = isPro()

fun ProfileEntity.isManualRedirects() = useBrowserForwarding
