/*
 * Holds one immutable profile of fifty settings: thirty-one strings, eighteen booleans and one
 * int. Jackson's @JsonProperty binds each constructor parameter and each getter to a snake_case
 * JSON key. The constructor rejects null for every string except six, then assigns each final
 * field once. copy passes its arguments to that same constructor, so every instance passes the
 * same checks. equals and hashCode walk the same fifty fields in declaration order, so instances
 * that compare equal also hash equal. hashCode and toString build their results through small
 * private static helpers at the end of the class.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.Intrinsics;

/**
 * Final, with only final String, boolean and int fields, so an instance cannot change once built;
 * a changed profile means a new instance from copy or the constructor.
 */
public final class ProfileModel {
    /**
     * Required non-null, and the seed of hashCode, which calls uuid.hashCode() directly with no
     * null guard; the constructor check is what keeps that call from throwing.
     */
    public final String uuid;
    public final String name;
    public final String stbModel;
    public final String portalUrl;
    /**
     * Bound to the key is_internal_portal. Its getter is isInternalPortal rather than a
     * get-prefixed name, and toString labels it isInternalPortal too.
     */
    public final boolean internalPortal;
    public final String displayResolution;
    public final String videoResolution;
    public final String macAddress;
    public final String serialNumber;
    public final String userAgent;
    public final String language;
    public final String deviceId;
    public final boolean useMacBasedDeviceId;
    /**
     * One of the six strings the constructor lets through as null; equals compares it null-aware,
     * hashCode counts null as 0, and toString prints the text null.
     */
    public final String macSeedNetInterface;
    /**
     * May be null, handled in equals, hashCode and toString the same way as macSeedNetInterface.
     */
    public final String deviceIdSeed;
    public final boolean sendDeviceId;
    public final String deviceId2;
    /**
     * Bound to the key device_custom_dev_id2, which does not follow the field name, so renaming
     * the field or getter leaves the JSON key as it is.
     */
    public final boolean useCustomDeviceId2;
    public final String deviceSignature;
    public final String timezone;
    public final String firmware;
    public final String mediaPlayer;
    public final String firmwarePlayerEngineVer;
    public final String firmwareJsApiVer;
    public final String firmwareStbApiVer;
    public final String firmwareImageVersion;
    public final String firmwareImageDescription;
    public final String firmwareImageDate;
    public final String hardwareVendor;
    public final String hardwareVersion;
    public final boolean udpxyEnabled;
    /**
     * May be null, and is stored independently of udpxyEnabled; nothing in this class requires a
     * non-null URL when the flag is true.
     */
    public final String udpxyUrl;
    /**
     * May be null; it is hashed through the inline null-to-0 step rather than through combineHash.
     */
    public final String overwriteStreamProtocol;
    public final boolean useHttpProxy;
    /**
     * May be null, and is kept independently of useHttpProxy and httpProxyPort.
     */
    public final String httpProxyHost;
    /**
     * The only int field. No range is checked, so zero, negative values or values above 65535 are
     * stored exactly as given.
     */
    public final int httpProxyPort;
    public final boolean allowEmulatorUserAgentInfo;
    public final boolean fixBackgroundColor;
    public final boolean fixLocalFileScheme;
    public final boolean fixAjax;
    public final boolean useCustomUserAgent;
    /**
     * May be null, and is stored separately from the useCustomUserAgent flag; either value can be
     * set without the other.
     */
    public final String customUserAgent;
    /**
     * Bound to the key external_player_send_key_event, whose word order differs from the field
     * name; the three sibling flags follow their keys more closely.
     */
    public final boolean externalPlayerSendEventKey;
    public final boolean externalPlayerSendBackKey;
    public final boolean externalPlayerSendExitKey;
    public final boolean externalPlayerSendOkKey;
    /**
     * A required String, although it sits among boolean flags; the constructor rejects null here.
     */
    public final String applyCssPatches;
    public final boolean createdByUser;
    public final boolean enableMinistraCompatibility;
    public final boolean useBrowserForwarding;

    public ProfileModel(@JsonProperty("uuid") String uuid, @JsonProperty("name") String name, @JsonProperty("stb_model") String stbModel, @JsonProperty("portal_url") String portalUrl, @JsonProperty("is_internal_portal") boolean internalPortal, @JsonProperty("display_resolution") String displayResolution, @JsonProperty("video_resolution") String videoResolution, @JsonProperty("mac_address") String macAddress, @JsonProperty("serial_number") String serialNumber, @JsonProperty("user_agent") String userAgent, @JsonProperty("language") String language, @JsonProperty("device_id") String deviceId, @JsonProperty("use_mac_based_device_id") boolean useMacBasedDeviceId, @JsonProperty("mac_seed_net_interface") String macSeedNetInterface, @JsonProperty("device_id_seed") String deviceIdSeed, @JsonProperty("send_device_id") boolean sendDeviceId, @JsonProperty("device_id2") String deviceId2, @JsonProperty("device_custom_dev_id2") boolean useCustomDeviceId2, @JsonProperty("device_signature") String deviceSignature, @JsonProperty("timezone") String timezone, @JsonProperty("firmware") String firmware, @JsonProperty("media_player") String mediaPlayer, @JsonProperty("firmware_player_engine_ver") String firmwarePlayerEngineVer, @JsonProperty("firmware_js_api_ver") String firmwareJsApiVer, @JsonProperty("firmware_stb_api_ver") String firmwareStbApiVer, @JsonProperty("firmware_image_version") String firmwareImageVersion, @JsonProperty("firmware_image_description") String firmwareImageDescription, @JsonProperty("firmware_image_date") String firmwareImageDate, @JsonProperty("hardware_vendor") String hardwareVendor, @JsonProperty("hardware_version") String hardwareVersion, @JsonProperty("udpxy_enabled") boolean udpxyEnabled, @JsonProperty("udpxy_url") String udpxyUrl, @JsonProperty("overwrite_stream_protocol") String overwriteStreamProtocol, @JsonProperty("use_http_proxy") boolean useHttpProxy, @JsonProperty("http_proxy_host") String httpProxyHost, @JsonProperty("http_proxy_port") int httpProxyPort, @JsonProperty("allow_emulator_user_agent_info") boolean allowEmulatorUserAgentInfo, @JsonProperty("fix_background_color") boolean fixBackgroundColor, @JsonProperty("fix_local_file_scheme") boolean fixLocalFileScheme, @JsonProperty("fix_ajax") boolean fixAjax, @JsonProperty("use_custom_user_agent") boolean useCustomUserAgent, @JsonProperty("custom_user_agent") String customUserAgent, @JsonProperty("external_player_send_key_event") boolean externalPlayerSendEventKey, @JsonProperty("external_player_send_back_key_event") boolean externalPlayerSendBackKey, @JsonProperty("external_player_send_exit_key_event") boolean externalPlayerSendExitKey, @JsonProperty("external_player_send_ok_key_event") boolean externalPlayerSendOkKey, @JsonProperty("apply_css_patches") String applyCssPatches, @JsonProperty("created_by_user") boolean createdByUser, @JsonProperty("enable_ministra_compatibility") boolean enableMinistraCompatibility, @JsonProperty("use_browser_forwarding") boolean useBrowserForwarding) {
        // Every String parameter goes through Intrinsics.checkNotNullParameter with its own name except six:
        // macSeedNetInterface, deviceIdSeed, udpxyUrl, overwriteStreamProtocol, httpProxyHost and
        // customUserAgent. Those six are exactly the ones hashCode treats as possibly null, so
        // adding or dropping a name here should be mirrored there. All the calls run before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(stbModel, "stbModel");
        Intrinsics.checkNotNullParameter(portalUrl, "portalUrl");
        Intrinsics.checkNotNullParameter(displayResolution, "displayResolution");
        Intrinsics.checkNotNullParameter(videoResolution, "videoResolution");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceId2, "deviceId2");
        Intrinsics.checkNotNullParameter(deviceSignature, "deviceSignature");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(firmware, "firmware");
        Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
        Intrinsics.checkNotNullParameter(firmwarePlayerEngineVer, "firmwarePlayerEngineVer");
        Intrinsics.checkNotNullParameter(firmwareJsApiVer, "firmwareJsApiVer");
        Intrinsics.checkNotNullParameter(firmwareStbApiVer, "firmwareStbApiVer");
        Intrinsics.checkNotNullParameter(firmwareImageVersion, "firmwareImageVersion");
        Intrinsics.checkNotNullParameter(firmwareImageDescription, "firmwareImageDescription");
        Intrinsics.checkNotNullParameter(firmwareImageDate, "firmwareImageDate");
        Intrinsics.checkNotNullParameter(hardwareVendor, "hardwareVendor");
        Intrinsics.checkNotNullParameter(hardwareVersion, "hardwareVersion");
        // The last of the twenty-five required-string checks; a null in any of them throws before
        // the first assignment below.
        Intrinsics.checkNotNullParameter(applyCssPatches, "applyCssPatches");
        // Assignment follows declaration order. A thrown check above means no instance is
        // returned, so no half-built profile escapes.
        this.uuid = uuid;
        this.name = name;
        this.stbModel = stbModel;
        this.portalUrl = portalUrl;
        this.internalPortal = internalPortal;
        this.displayResolution = displayResolution;
        this.videoResolution = videoResolution;
        this.macAddress = macAddress;
        this.serialNumber = serialNumber;
        this.userAgent = userAgent;
        this.language = language;
        this.deviceId = deviceId;
        this.useMacBasedDeviceId = useMacBasedDeviceId;
        // Stored as given, possibly null, because no check precedes it.
        this.macSeedNetInterface = macSeedNetInterface;
        this.deviceIdSeed = deviceIdSeed;
        this.sendDeviceId = sendDeviceId;
        this.deviceId2 = deviceId2;
        this.useCustomDeviceId2 = useCustomDeviceId2;
        this.deviceSignature = deviceSignature;
        this.timezone = timezone;
        this.firmware = firmware;
        this.mediaPlayer = mediaPlayer;
        this.firmwarePlayerEngineVer = firmwarePlayerEngineVer;
        this.firmwareJsApiVer = firmwareJsApiVer;
        this.firmwareStbApiVer = firmwareStbApiVer;
        this.firmwareImageVersion = firmwareImageVersion;
        this.firmwareImageDescription = firmwareImageDescription;
        this.firmwareImageDate = firmwareImageDate;
        this.hardwareVendor = hardwareVendor;
        this.hardwareVersion = hardwareVersion;
        this.udpxyEnabled = udpxyEnabled;
        this.udpxyUrl = udpxyUrl;
        this.overwriteStreamProtocol = overwriteStreamProtocol;
        this.useHttpProxy = useHttpProxy;
        this.httpProxyHost = httpProxyHost;
        this.httpProxyPort = httpProxyPort;
        this.allowEmulatorUserAgentInfo = allowEmulatorUserAgentInfo;
        this.fixBackgroundColor = fixBackgroundColor;
        this.fixLocalFileScheme = fixLocalFileScheme;
        this.fixAjax = fixAjax;
        this.useCustomUserAgent = useCustomUserAgent;
        this.customUserAgent = customUserAgent;
        this.externalPlayerSendEventKey = externalPlayerSendEventKey;
        this.externalPlayerSendBackKey = externalPlayerSendBackKey;
        this.externalPlayerSendExitKey = externalPlayerSendExitKey;
        this.externalPlayerSendOkKey = externalPlayerSendOkKey;
        this.applyCssPatches = applyCssPatches;
        this.createdByUser = createdByUser;
        this.enableMinistraCompatibility = enableMinistraCompatibility;
        this.useBrowserForwarding = useBrowserForwarding;
    }

    /**
     * Builds a new instance from the arguments alone and reads nothing from this one. Every one of
     * the fifty values must be passed, including those meant to stay unchanged, usually by handing
     * over the current field. The null checks repeat the constructor's, and the constructor then
     * runs them a second time.
     */
    public final ProfileModel copy(@JsonProperty("uuid") String uuid, @JsonProperty("name") String name, @JsonProperty("stb_model") String stbModel, @JsonProperty("portal_url") String portalUrl, @JsonProperty("is_internal_portal") boolean internalPortal, @JsonProperty("display_resolution") String displayResolution, @JsonProperty("video_resolution") String videoResolution, @JsonProperty("mac_address") String macAddress, @JsonProperty("serial_number") String serialNumber, @JsonProperty("user_agent") String userAgent, @JsonProperty("language") String language, @JsonProperty("device_id") String deviceId, @JsonProperty("use_mac_based_device_id") boolean useMacBasedDeviceId, @JsonProperty("mac_seed_net_interface") String macSeedNetInterface, @JsonProperty("device_id_seed") String deviceIdSeed, @JsonProperty("send_device_id") boolean sendDeviceId, @JsonProperty("device_id2") String deviceId2, @JsonProperty("device_custom_dev_id2") boolean useCustomDeviceId2, @JsonProperty("device_signature") String deviceSignature, @JsonProperty("timezone") String timezone, @JsonProperty("firmware") String firmware, @JsonProperty("media_player") String mediaPlayer, @JsonProperty("firmware_player_engine_ver") String firmwarePlayerEngineVer, @JsonProperty("firmware_js_api_ver") String firmwareJsApiVer, @JsonProperty("firmware_stb_api_ver") String firmwareStbApiVer, @JsonProperty("firmware_image_version") String firmwareImageVersion, @JsonProperty("firmware_image_description") String firmwareImageDescription, @JsonProperty("firmware_image_date") String firmwareImageDate, @JsonProperty("hardware_vendor") String hardwareVendor, @JsonProperty("hardware_version") String hardwareVersion, @JsonProperty("udpxy_enabled") boolean udpxyEnabled, @JsonProperty("udpxy_url") String udpxyUrl, @JsonProperty("overwrite_stream_protocol") String overwriteStreamProtocol, @JsonProperty("use_http_proxy") boolean useHttpProxy, @JsonProperty("http_proxy_host") String httpProxyHost, @JsonProperty("http_proxy_port") int httpProxyPort, @JsonProperty("allow_emulator_user_agent_info") boolean allowEmulatorUserAgentInfo, @JsonProperty("fix_background_color") boolean fixBackgroundColor, @JsonProperty("fix_local_file_scheme") boolean fixLocalFileScheme, @JsonProperty("fix_ajax") boolean fixAjax, @JsonProperty("use_custom_user_agent") boolean useCustomUserAgent, @JsonProperty("custom_user_agent") String customUserAgent, @JsonProperty("external_player_send_key_event") boolean externalPlayerSendEventKey, @JsonProperty("external_player_send_back_key_event") boolean externalPlayerSendBackKey, @JsonProperty("external_player_send_exit_key_event") boolean externalPlayerSendExitKey, @JsonProperty("external_player_send_ok_key_event") boolean externalPlayerSendOkKey, @JsonProperty("apply_css_patches") String applyCssPatches, @JsonProperty("created_by_user") boolean createdByUser, @JsonProperty("enable_ministra_compatibility") boolean enableMinistraCompatibility, @JsonProperty("use_browser_forwarding") boolean useBrowserForwarding) {
        // A null required string fails here, naming the parameter, before any new instance is
        // allocated. The constructor repeats the same check afterwards.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(stbModel, "stbModel");
        Intrinsics.checkNotNullParameter(portalUrl, "portalUrl");
        Intrinsics.checkNotNullParameter(displayResolution, "displayResolution");
        Intrinsics.checkNotNullParameter(videoResolution, "videoResolution");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceId2, "deviceId2");
        Intrinsics.checkNotNullParameter(deviceSignature, "deviceSignature");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(firmware, "firmware");
        Intrinsics.checkNotNullParameter(mediaPlayer, "mediaPlayer");
        Intrinsics.checkNotNullParameter(firmwarePlayerEngineVer, "firmwarePlayerEngineVer");
        Intrinsics.checkNotNullParameter(firmwareJsApiVer, "firmwareJsApiVer");
        Intrinsics.checkNotNullParameter(firmwareStbApiVer, "firmwareStbApiVer");
        Intrinsics.checkNotNullParameter(firmwareImageVersion, "firmwareImageVersion");
        Intrinsics.checkNotNullParameter(firmwareImageDescription, "firmwareImageDescription");
        Intrinsics.checkNotNullParameter(firmwareImageDate, "firmwareImageDate");
        Intrinsics.checkNotNullParameter(hardwareVendor, "hardwareVendor");
        Intrinsics.checkNotNullParameter(hardwareVersion, "hardwareVersion");
        Intrinsics.checkNotNullParameter(applyCssPatches, "applyCssPatches");
        // The arguments must stay in constructor order; because adjacent parameters often share a
        // type, a reordering here would compile and quietly move values between fields.
        return new ProfileModel(uuid, name, stbModel, portalUrl, internalPortal, displayResolution, videoResolution, macAddress, serialNumber, userAgent, language, deviceId, useMacBasedDeviceId, macSeedNetInterface, deviceIdSeed, sendDeviceId, deviceId2, useCustomDeviceId2, deviceSignature, timezone, firmware, mediaPlayer, firmwarePlayerEngineVer, firmwareJsApiVer, firmwareStbApiVer, firmwareImageVersion, firmwareImageDescription, firmwareImageDate, hardwareVendor, hardwareVersion, udpxyEnabled, udpxyUrl, overwriteStreamProtocol, useHttpProxy, httpProxyHost, httpProxyPort, allowEmulatorUserAgentInfo, fixBackgroundColor, fixLocalFileScheme, fixAjax, useCustomUserAgent, customUserAgent, externalPlayerSendEventKey, externalPlayerSendBackKey, externalPlayerSendExitKey, externalPlayerSendOkKey, applyCssPatches, createdByUser, enableMinistraCompatibility, useBrowserForwarding);
    }

    /**
     * Value equality, compared field by field in declaration order and returning at the first
     * difference. Strings go through Intrinsics.areEqual, while booleans and the port use ==. The class is
     * final, so the instanceof test cannot admit a subclass that would break symmetry.
     */
    @Override
    public final boolean equals(Object o) {
        // The same reference skips all fifty comparisons.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reading any field.
        if (!(o instanceof ProfileModel)) {
            return false;
        }
        ProfileModel other = (ProfileModel) o;
        // Intrinsics.areEqual treats two nulls as equal and null against non-null as unequal. Only
        // the six nullable strings can reach the null branches; the others are non-null on both
        // sides.
        if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stbModel, other.stbModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.portalUrl, other.portalUrl)) {
            return false;
        }
        if (this.internalPortal != other.internalPortal) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayResolution, other.displayResolution)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoResolution, other.videoResolution)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.macAddress, other.macAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serialNumber, other.serialNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userAgent, other.userAgent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, other.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
            return false;
        }
        if (this.useMacBasedDeviceId != other.useMacBasedDeviceId) {
            return false;
        }
        // Two profiles that both leave this seed interface null compare equal on this field.
        if (!Intrinsics.areEqual(this.macSeedNetInterface, other.macSeedNetInterface)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceIdSeed, other.deviceIdSeed)) {
            return false;
        }
        if (this.sendDeviceId != other.sendDeviceId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId2, other.deviceId2)) {
            return false;
        }
        if (this.useCustomDeviceId2 != other.useCustomDeviceId2) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceSignature, other.deviceSignature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timezone, other.timezone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmware, other.firmware)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaPlayer, other.mediaPlayer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwarePlayerEngineVer, other.firmwarePlayerEngineVer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareJsApiVer, other.firmwareJsApiVer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareStbApiVer, other.firmwareStbApiVer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareImageVersion, other.firmwareImageVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareImageDescription, other.firmwareImageDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firmwareImageDate, other.firmwareImageDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hardwareVendor, other.hardwareVendor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hardwareVersion, other.hardwareVersion)) {
            return false;
        }
        if (this.udpxyEnabled != other.udpxyEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.udpxyUrl, other.udpxyUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overwriteStreamProtocol, other.overwriteStreamProtocol)) {
            return false;
        }
        if (this.useHttpProxy != other.useHttpProxy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.httpProxyHost, other.httpProxyHost)) {
            return false;
        }
        // The port is an int, so == compares values directly; 8080 equals only 8080.
        if (this.httpProxyPort != other.httpProxyPort) {
            return false;
        }
        if (this.allowEmulatorUserAgentInfo != other.allowEmulatorUserAgentInfo) {
            return false;
        }
        if (this.fixBackgroundColor != other.fixBackgroundColor) {
            return false;
        }
        if (this.fixLocalFileScheme != other.fixLocalFileScheme) {
            return false;
        }
        if (this.fixAjax != other.fixAjax) {
            return false;
        }
        if (this.useCustomUserAgent != other.useCustomUserAgent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customUserAgent, other.customUserAgent)) {
            return false;
        }
        if (this.externalPlayerSendEventKey != other.externalPlayerSendEventKey) {
            return false;
        }
        if (this.externalPlayerSendBackKey != other.externalPlayerSendBackKey) {
            return false;
        }
        if (this.externalPlayerSendExitKey != other.externalPlayerSendExitKey) {
            return false;
        }
        if (this.externalPlayerSendOkKey != other.externalPlayerSendOkKey) {
            return false;
        }
        if (!Intrinsics.areEqual(this.applyCssPatches, other.applyCssPatches)) {
            return false;
        }
        if (this.createdByUser != other.createdByUser) {
            return false;
        }
        if (this.enableMinistraCompatibility != other.enableMinistraCompatibility) {
            return false;
        }
        // The last comparison is returned as the result instead of ending with another early-exit
        // test.
        return this.useBrowserForwarding == other.useBrowserForwarding;
    }

    @JsonProperty("allow_emulator_user_agent_info")
    public final boolean getAllowEmulatorUserAgentInfo() {
        return this.allowEmulatorUserAgentInfo;
    }

    @JsonProperty("apply_css_patches")
    public final String getApplyCssPatches() {
        return this.applyCssPatches;
    }

    @JsonProperty("created_by_user")
    public final boolean getCreatedByUser() {
        return this.createdByUser;
    }

    /**
     * Can return null even when getUseCustomUserAgent is true, since the two values are stored
     * independently.
     */
    @JsonProperty("custom_user_agent")
    public final String getCustomUserAgent() {
        return this.customUserAgent;
    }

    @JsonProperty("device_id")
    public final String getDeviceId() {
        return this.deviceId;
    }

    @JsonProperty("device_id2")
    public final String getDeviceId2() {
        return this.deviceId2;
    }

    /**
     * Can return null; this getter passes the stored value through without a default.
     */
    @JsonProperty("device_id_seed")
    public final String getDeviceIdSeed() {
        return this.deviceIdSeed;
    }

    @JsonProperty("device_signature")
    public final String getDeviceSignature() {
        return this.deviceSignature;
    }

    @JsonProperty("display_resolution")
    public final String getDisplayResolution() {
        return this.displayResolution;
    }

    @JsonProperty("enable_ministra_compatibility")
    public final boolean getEnableMinistraCompatibility() {
        return this.enableMinistraCompatibility;
    }

    @JsonProperty("external_player_send_back_key_event")
    public final boolean getExternalPlayerSendBackKey() {
        return this.externalPlayerSendBackKey;
    }

    /**
     * The key external_player_send_key_event differs in word order from this getter's name; match
     * on the key, not the name, when reading JSON.
     */
    @JsonProperty("external_player_send_key_event")
    public final boolean getExternalPlayerSendEventKey() {
        return this.externalPlayerSendEventKey;
    }

    @JsonProperty("external_player_send_exit_key_event")
    public final boolean getExternalPlayerSendExitKey() {
        return this.externalPlayerSendExitKey;
    }

    @JsonProperty("external_player_send_ok_key_event")
    public final boolean getExternalPlayerSendOkKey() {
        return this.externalPlayerSendOkKey;
    }

    @JsonProperty("firmware")
    public final String getFirmware() {
        return this.firmware;
    }

    @JsonProperty("firmware_image_date")
    public final String getFirmwareImageDate() {
        return this.firmwareImageDate;
    }

    @JsonProperty("firmware_image_description")
    public final String getFirmwareImageDescription() {
        return this.firmwareImageDescription;
    }

    @JsonProperty("firmware_image_version")
    public final String getFirmwareImageVersion() {
        return this.firmwareImageVersion;
    }

    @JsonProperty("firmware_js_api_ver")
    public final String getFirmwareJsApiVer() {
        return this.firmwareJsApiVer;
    }

    @JsonProperty("firmware_player_engine_ver")
    public final String getFirmwarePlayerEngineVer() {
        return this.firmwarePlayerEngineVer;
    }

    @JsonProperty("firmware_stb_api_ver")
    public final String getFirmwareStbApiVer() {
        return this.firmwareStbApiVer;
    }

    @JsonProperty("fix_ajax")
    public final boolean getFixAjax() {
        return this.fixAjax;
    }

    @JsonProperty("fix_background_color")
    public final boolean getFixBackgroundColor() {
        return this.fixBackgroundColor;
    }

    @JsonProperty("fix_local_file_scheme")
    public final boolean getFixLocalFileScheme() {
        return this.fixLocalFileScheme;
    }

    @JsonProperty("hardware_vendor")
    public final String getHardwareVendor() {
        return this.hardwareVendor;
    }

    @JsonProperty("hardware_version")
    public final String getHardwareVersion() {
        return this.hardwareVersion;
    }

    /**
     * Can return null; callers that use the host together with getUseHttpProxy must handle both
     * values themselves.
     */
    @JsonProperty("http_proxy_host")
    public final String getHttpProxyHost() {
        return this.httpProxyHost;
    }

    /**
     * Returns the stored int unchanged, with no range adjustment.
     */
    @JsonProperty("http_proxy_port")
    public final int getHttpProxyPort() {
        return this.httpProxyPort;
    }

    @JsonProperty("language")
    public final String getLanguage() {
        return this.language;
    }

    @JsonProperty("mac_address")
    public final String getMacAddress() {
        return this.macAddress;
    }

    /**
     * Can return null, like the other five unchecked strings.
     */
    @JsonProperty("mac_seed_net_interface")
    public final String getMacSeedNetInterface() {
        return this.macSeedNetInterface;
    }

    @JsonProperty("media_player")
    public final String getMediaPlayer() {
        return this.mediaPlayer;
    }

    @JsonProperty("name")
    public final String getName() {
        return this.name;
    }

    /**
     * Can return null; no default protocol is substituted here.
     */
    @JsonProperty("overwrite_stream_protocol")
    public final String getOverwriteStreamProtocol() {
        return this.overwriteStreamProtocol;
    }

    @JsonProperty("portal_url")
    public final String getPortalUrl() {
        return this.portalUrl;
    }

    @JsonProperty("send_device_id")
    public final boolean getSendDeviceId() {
        return this.sendDeviceId;
    }

    @JsonProperty("serial_number")
    public final String getSerialNumber() {
        return this.serialNumber;
    }

    @JsonProperty("stb_model")
    public final String getStbModel() {
        return this.stbModel;
    }

    @JsonProperty("timezone")
    public final String getTimezone() {
        return this.timezone;
    }

    @JsonProperty("udpxy_enabled")
    public final boolean getUdpxyEnabled() {
        return this.udpxyEnabled;
    }

    /**
     * Can return null whatever getUdpxyEnabled returns.
     */
    @JsonProperty("udpxy_url")
    public final String getUdpxyUrl() {
        return this.udpxyUrl;
    }

    @JsonProperty("use_browser_forwarding")
    public final boolean getUseBrowserForwarding() {
        return this.useBrowserForwarding;
    }

    /**
     * The annotation fixes the key device_custom_dev_id2, so the getter name does not decide the
     * JSON name.
     */
    @JsonProperty("device_custom_dev_id2")
    public final boolean getUseCustomDeviceId2() {
        return this.useCustomDeviceId2;
    }

    @JsonProperty("use_custom_user_agent")
    public final boolean getUseCustomUserAgent() {
        return this.useCustomUserAgent;
    }

    @JsonProperty("use_http_proxy")
    public final boolean getUseHttpProxy() {
        return this.useHttpProxy;
    }

    @JsonProperty("use_mac_based_device_id")
    public final boolean getUseMacBasedDeviceId() {
        return this.useMacBasedDeviceId;
    }

    @JsonProperty("user_agent")
    public final String getUserAgent() {
        return this.userAgent;
    }

    @JsonProperty("uuid")
    public final String getUuid() {
        return this.uuid;
    }

    @JsonProperty("video_resolution")
    public final String getVideoResolution() {
        return this.videoResolution;
    }

    /**
     * Folds the fields in declaration order as h = (h + fieldHash) * 31. It starts from uuid's
     * hash times 31 and ends with an add that is not multiplied, and int overflow wraps silently.
     * Example: with uuid hashing to u and name to n, the first two steps give (u * 31 + n) * 31 =
     * 961u + 31n.
     */
    @Override
    public final int hashCode() {
        // The nested calls read inside out: uuid is innermost and useMacBasedDeviceId is
        // outermost. Every field folded here is non-null, so combineHash can call hashCode
        // unguarded.
        int hash = combineBooleanHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineBooleanHash(combineHash(combineHash(combineHash(this.uuid.hashCode() * 31, 31, this.name), 31, this.stbModel), 31, this.portalUrl), 31, this.internalPortal), 31, this.displayResolution), 31, this.videoResolution), 31, this.macAddress), 31, this.serialNumber), 31, this.userAgent), 31, this.language), 31, this.deviceId), 31, this.useMacBasedDeviceId);
        String str = this.macSeedNetInterface;
        // Nullable strings are folded inline so that null contributes 0 instead of reaching
        // combineHash, which would throw on null.
        int hash1 = (hash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.deviceIdSeed;
        // The innermost step is deviceIdSeed's inline null-to-0 term; from there the chain runs
        // outward from sendDeviceId to udpxyEnabled.
        int hash2 = combineBooleanHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineHash(combineBooleanHash(combineHash(combineBooleanHash((hash1 + (str2 == null ? 0 : str2.hashCode())) * 31, 31, this.sendDeviceId), 31, this.deviceId2), 31, this.useCustomDeviceId2), 31, this.deviceSignature), 31, this.timezone), 31, this.firmware), 31, this.mediaPlayer), 31, this.firmwarePlayerEngineVer), 31, this.firmwareJsApiVer), 31, this.firmwareStbApiVer), 31, this.firmwareImageVersion), 31, this.firmwareImageDescription), 31, this.firmwareImageDate), 31, this.hardwareVendor), 31, this.hardwareVersion), 31, this.udpxyEnabled);
        String str3 = this.udpxyUrl;
        // Inline null-to-0 step for udpxyUrl, again to keep null away from combineHash.
        int hash3 = (hash2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.overwriteStreamProtocol;
        // overwriteStreamProtocol is folded inline, then useHttpProxy goes through the boolean
        // helper.
        int hash4 = combineBooleanHash((hash3 + (str4 == null ? 0 : str4.hashCode())) * 31, 31, this.useHttpProxy);
        String str5 = this.httpProxyHost;
        int hash5 = (hash4 + (str5 == null ? 0 : str5.hashCode())) * 31;
        // combineIntHash takes the value first and the running hash second, unlike the other
        // helpers. Integer.hashCode returns the int itself, so with hash5 = 10 and port 8080 the
        // step gives (10 + 8080) * 31 = 250790. The five boolean steps then wrap that result.
        int hash6 = combineBooleanHash(combineBooleanHash(combineBooleanHash(combineBooleanHash(combineBooleanHash(combineIntHash(this.httpProxyPort, hash5, 31), 31, this.allowEmulatorUserAgentInfo), 31, this.fixBackgroundColor), 31, this.fixLocalFileScheme), 31, this.fixAjax), 31, this.useCustomUserAgent);
        String str6 = this.customUserAgent;
        // customUserAgent's inline null step is innermost, followed by the four key flags,
        // applyCssPatches, createdByUser and enableMinistraCompatibility.
        int hash7 = combineBooleanHash(combineBooleanHash(combineHash(combineBooleanHash(combineBooleanHash(combineBooleanHash(combineBooleanHash((hash6 + (str6 == null ? 0 : str6.hashCode())) * 31, 31, this.externalPlayerSendEventKey), 31, this.externalPlayerSendBackKey), 31, this.externalPlayerSendExitKey), 31, this.externalPlayerSendOkKey), 31, this.applyCssPatches), 31, this.createdByUser), 31, this.enableMinistraCompatibility);
        // The last field is added without the trailing multiply, so useBrowserForwarding adds 1231
        // when true and 1237 when false.
        return Boolean.hashCode(this.useBrowserForwarding) + hash7;
    }

    /**
     * The only boolean getter with an is-prefix; its JSON key is still set by the annotation.
     */
    @JsonProperty("is_internal_portal")
    public final boolean isInternalPortal() {
        return this.internalPortal;
    }

    /**
     * Produces ProfileModel(uuid=..., name=..., ...) over all fifty fields in declaration order.
     * StringBuilder prints null strings as null and booleans as true or false. Every label matches
     * its field name except internalPortal, which is printed as isInternalPortal.
     */
    @Override
    public final String toString() {
        // With uuid U and name N, the builder now holds ProfileModel(uuid=U, name=N, stbModel= and
        // ends on a label, so the next append must be the stbModel value.
        StringBuilder sb = start("ProfileModel(uuid=", this.uuid, ", name=", this.name, ", stbModel=");
        appendPair(sb, this.stbModel, ", portalUrl=", this.portalUrl, ", isInternalPortal=");
        // appendPair left the builder ending on the isInternalPortal= label, so this boolean fills
        // that slot.
        sb.append(this.internalPortal);
        sb.append(", displayResolution=");
        sb.append(this.displayResolution);
        // Only the label is added here; appendPair on the next line supplies the videoResolution
        // value first.
        sb.append(", videoResolution=");
        appendPair(sb, this.videoResolution, ", macAddress=", this.macAddress, ", serialNumber=");
        appendPair(sb, this.serialNumber, ", userAgent=", this.userAgent, ", language=");
        appendPair(sb, this.language, ", deviceId=", this.deviceId, ", useMacBasedDeviceId=");
        sb.append(this.useMacBasedDeviceId);
        sb.append(", macSeedNetInterface=");
        sb.append(this.macSeedNetInterface);
        sb.append(", deviceIdSeed=");
        sb.append(this.deviceIdSeed);
        sb.append(", sendDeviceId=");
        sb.append(this.sendDeviceId);
        sb.append(", deviceId2=");
        sb.append(this.deviceId2);
        sb.append(", useCustomDeviceId2=");
        sb.append(this.useCustomDeviceId2);
        // The label is added alone; the following appendPair starts with the deviceSignature value
        // that belongs to it.
        sb.append(", deviceSignature=");
        appendPair(sb, this.deviceSignature, ", timezone=", this.timezone, ", firmware=");
        appendPair(sb, this.firmware, ", mediaPlayer=", this.mediaPlayer, ", firmwarePlayerEngineVer=");
        appendPair(sb, this.firmwarePlayerEngineVer, ", firmwareJsApiVer=", this.firmwareJsApiVer, ", firmwareStbApiVer=");
        appendPair(sb, this.firmwareStbApiVer, ", firmwareImageVersion=", this.firmwareImageVersion, ", firmwareImageDescription=");
        appendPair(sb, this.firmwareImageDescription, ", firmwareImageDate=", this.firmwareImageDate, ", hardwareVendor=");
        appendPair(sb, this.hardwareVendor, ", hardwareVersion=", this.hardwareVersion, ", udpxyEnabled=");
        sb.append(this.udpxyEnabled);
        sb.append(", udpxyUrl=");
        sb.append(this.udpxyUrl);
        sb.append(", overwriteStreamProtocol=");
        sb.append(this.overwriteStreamProtocol);
        sb.append(", useHttpProxy=");
        sb.append(this.useHttpProxy);
        sb.append(", httpProxyHost=");
        sb.append(this.httpProxyHost);
        sb.append(", httpProxyPort=");
        sb.append(this.httpProxyPort);
        sb.append(", allowEmulatorUserAgentInfo=");
        sb.append(this.allowEmulatorUserAgentInfo);
        sb.append(", fixBackgroundColor=");
        sb.append(this.fixBackgroundColor);
        sb.append(", fixLocalFileScheme=");
        sb.append(this.fixLocalFileScheme);
        sb.append(", fixAjax=");
        sb.append(this.fixAjax);
        sb.append(", useCustomUserAgent=");
        sb.append(this.useCustomUserAgent);
        sb.append(", customUserAgent=");
        sb.append(this.customUserAgent);
        sb.append(", externalPlayerSendEventKey=");
        sb.append(this.externalPlayerSendEventKey);
        sb.append(", externalPlayerSendBackKey=");
        sb.append(this.externalPlayerSendBackKey);
        sb.append(", externalPlayerSendExitKey=");
        sb.append(this.externalPlayerSendExitKey);
        sb.append(", externalPlayerSendOkKey=");
        sb.append(this.externalPlayerSendOkKey);
        sb.append(", applyCssPatches=");
        sb.append(this.applyCssPatches);
        sb.append(", createdByUser=");
        sb.append(this.createdByUser);
        sb.append(", enableMinistraCompatibility=");
        sb.append(this.enableMinistraCompatibility);
        sb.append(", useBrowserForwarding=");
        sb.append(this.useBrowserForwarding);
        // Closes the parenthesis opened by start.
        sb.append(")");
        return sb.toString();
    }

    // One step of the hash chain: the value's hash is added to the running hash, then multiplied.
    private static int combineHash(int hash, int multiplier, Object value) {
        // The value must be non-null, or hashCode throws NullPointerException; that is why the six
        // nullable strings never pass through here. Example: hash 2, value hash 5 and multiplier
        // 31 give (2 + 5) * 31 = 217.
        return (hash + value.hashCode()) * multiplier;
    }

    /**
     * Boolean.hashCode yields 1231 for true and 1237 for false, so with hash 0 and multiplier 31,
     * true gives 38161.
     */
    private static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * The parameter order is value, hash, multiplier, unlike the two helpers above; all three are
     * int, so swapping them would compile silently.
     */
    private static int combineIntHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Returns a new builder holding label, value, label2, value2 and label3 in that order, ending
     * on a label that the caller's next append must fill.
     */
    private static StringBuilder start(String label, String value, String label2, String value2, String label3) {
        return new StringBuilder(label).append(value).append(label2).append(value2).append(label3);
    }

    /**
     * Appends value, label, value2 and label2 to sb in place and returns nothing. It ends on
     * label2, so the caller's next append must be that field's value.
     */
    private static void appendPair(StringBuilder sb, String value, String label, String value2, String label2) {
        sb.append(value).append(label).append(value2).append(label2);
    }
}
