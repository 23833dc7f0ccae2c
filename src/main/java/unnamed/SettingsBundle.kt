package unnamed

import com.fasterxml.jackson.annotation.JsonProperty

/** A backup: the settings row, the profiles, the remote controls with their keys, and the uuid of the current profile. */
class SettingsBundle(
    @JsonProperty("settings") val settings: SettingsEntity,
    @JsonProperty("profiles") val profiles: List<ProfileModel>,
    @JsonProperty("remote_controls") val remoteControls: List<RemoteKeysConfig>,
    @JsonProperty("current_profile") val currentProfile: String? = null,
)

/** The profile as stored again; the database gives it a new id. */
fun ProfileModel.toEntity(): ProfileEntity = ProfileEntity(0, uuid, name, stbModel, portalUrl, internalPortal, displayResolution, videoResolution, macAddress, serialNumber, userAgent, language, deviceId, useMacBasedDeviceId, macSeedNetInterface, deviceIdSeed, sendDeviceId, deviceId2, useCustomDeviceId2, deviceSignature, timezone, firmware, mediaPlayer, firmwarePlayerEngineVer, firmwareJsApiVer, firmwareStbApiVer, firmwareImageVersion, firmwareImageDescription, firmwareImageDate, hardwareVendor, hardwareVersion, udpxyEnabled, udpxyUrl, overwriteStreamProtocol, useHttpProxy, httpProxyHost, httpProxyPort, allowEmulatorUserAgentInfo, fixBackgroundColor, fixLocalFileScheme, fixAjax, useCustomUserAgent, customUserAgent, externalPlayerSendEventKey, externalPlayerSendBackKey, externalPlayerSendExitKey, externalPlayerSendOkKey, applyCssPatches, createdByUser, enableMinistraCompatibility, useBrowserForwarding)

/** The backup form of the profile. */
fun ProfileEntity.toModel(): ProfileModel = ProfileModel(uuid, name, stbModel, portalUrl, internalPortal, displayResolution, videoResolution, macAddress, serialNumber, userAgent, language, deviceId, useMacBasedDeviceId, macSeedNetInterface, deviceIdSeed, sendDeviceId, deviceId2, useCustomDeviceId2, deviceSignature, timezone, firmware, mediaPlayer, firmwarePlayerEngineVer, firmwareJsApiVer, firmwareStbApiVer, firmwareImageVersion, firmwareImageDescription, firmwareImageDate, hardwareVendor, hardwareVersion, udpxyEnabled, udpxyUrl, overwriteStreamProtocol, useHttpProxy, httpProxyHost, httpProxyPort, allowEmulatorUserAgentInfo, fixBackgroundColor, fixLocalFileScheme, fixAjax, useCustomUserAgent, customUserAgent, externalPlayerSendEventKey, externalPlayerSendBackKey, externalPlayerSendExitKey, externalPlayerSendOkKey, applyCssPatches, createdByUser, enableMinistraCompatibility, useBrowserForwarding)
