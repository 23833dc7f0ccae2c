/*
 * Models a UPnP device description as a tree and checks it. The constructor defaults the spec
 * version and links each icon, service and embedded device back to the new device. It keeps only
 * icons with a usable URI, then runs validate and throws ValidationException if any errors come
 * back. validate checks the spec version, UDN, UPC and each service's state variables and actions,
 * then recurses into embedded devices; many problems are only logged through ValidationLog. The
 * static helpers walk the tree depth-first to find devices by UDN or type, embedded devices, and
 * services by type; they read services and children through casts to UpnpDevice.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;

/** Common information and operations for all UPnP devices. A container for UPnP services, embedded (child) devices, device metadata.*/
public abstract class Device {
    /**
     * equals, hashCode and toString all dereference this, so it must be non-null for them;
     * validate only reports an identity that lacks a UDN.
     */
    public final DeviceIdentity identity;
    /**
     * Never null after construction: a null argument is replaced by a version whose major is set
     * to 1.
     */
    public final UdaVersion specVersion;
    public final DeviceType deviceType;
    public final DeviceDetails modelInfo;
    /**
     * Holds only icons that passed the URI check; it is an empty array, never null, when none
     * passed or none were given.
     */
    public final DeviceIcon[] icons;
    /**
     * Null when the argument was null or held only nulls; otherwise it is the caller's array
     * itself, null entries included.
     */
    public final ServiceInfo[] services;
    /**
     * Follows the same rule as services: null unless at least one entry is non-null, then the
     * caller's array with its nulls.
     */
    public final Device[] embeddedDevices;
    /**
     * Set by the parent's constructor when this device is passed in its embedded list; it stays
     * null for a root device, and toString reports that as Root.
     */
    public Device parentDevice;
    public final Logger logger = LoggerFactory.getLogger(Device.class);

    /** Creates an immutable metadata graph of a UPnP device. Any defective device descriptor throws an exception in this constructor. The caller has to handle this exception.*/
    public Device(DeviceIdentity identity, UdaVersion specVersion, DeviceType deviceType, DeviceDetails modelInfo, DeviceIcon[] icons, ServiceInfo[] services, Device[] embeddedDevices) throws ValidationException {
        this.identity = identity;
        UdaVersion version;
        // Only major is set here, and minor keeps whatever UdaVersion's constructor gives it;
        // validate then requires major to equal 1.
        if (specVersion == null) {
            version = new UdaVersion();
            version.major = 1;
        } else {
            version = specVersion;
        }
        this.specVersion = version;
        this.deviceType = deviceType;
        this.modelInfo = modelInfo;
        ArrayList validIconList = new ArrayList();
        if (icons != null) {
            // Null entries are skipped. Each icon may belong to one device only: a second claim
            // throws IllegalStateException before any validation runs.
            for (DeviceIcon icon : icons) {
                if (icon != null) {
                    if (icon.device != null) {
                        throw new IllegalStateException("Final value has been set already, model is immutable");
                    }
                    icon.device = this;
                    ArrayList<ValidationError> iconErrors = new ArrayList();
                    // A missing mime type or a zero width, height or depth is only logged; the
                    // icon is still kept if its URI is fine.
                    if (icon.mimeType == null) {
                        ValidationLog.logDeviceIssue(icon.device, "Invalid icon, missing mime type: {}", icon);
                    }
                    if (icon.width == 0) {
                        ValidationLog.logDeviceIssue(icon.device, "Invalid icon, missing width: {}", icon);
                    }
                    if (icon.height == 0) {
                        ValidationLog.logDeviceIssue(icon.device, "Invalid icon, missing height: {}", icon);
                    }
                    if (icon.depth == 0) {
                        ValidationLog.logDeviceIssue(icon.device, "Invalid icon, missing bitmap depth: {}", icon);
                    }
                    URI uri = icon.uri;
                    if (uri == null) {
                        iconErrors.add(new ValidationError(DeviceIcon.class, "uri", "URL is required"));
                    } else {
                        try {
                            // toURL throws IllegalArgumentException for a URI that is not
                            // absolute, and the catch below ignores it, so a relative URI such as
                            // icon.png is kept. Only an absolute URI that cannot become a URL
                            // lands in iconErrors.
                            if (uri.toURL() == null) {
                                throw new MalformedURLException();
                            }
                        } catch (MalformedURLException ex) {
                            iconErrors.add(new ValidationError(DeviceIcon.class, "uri", "URL must be valid: " + ex.getMessage()));
                        } catch (IllegalArgumentException ex) {
                            // URIs that are not absolute are accepted
                        }
                    }
                    // A discarded icon still has its device back-reference set to this device,
                    // even though it is left out of icons.
                    if (iconErrors.isEmpty()) {
                        validIconList.add(icon);
                    } else
                    ValidationLog.logIssue("Discarding invalid '" + icon + "': " + iconErrors);
                }
            }
        }
        this.icons = (DeviceIcon[]) validIconList.toArray(new DeviceIcon[validIconList.size()]);
        // noServices turns false at the first non-null entry. Each non-null service gets this
        // device as its owner, and a service that already has an owner throws
        // IllegalStateException.
        boolean noServices = true;
        if (services != null) {
            for (ServiceInfo service : services) {
                if (service != null) {
                    noServices = false;
                    if (service.device != null) {
                        throw new IllegalStateException("Final value has been set already, model is immutable");
                    }
                    service.device = this;
                }
            }
        }
        // null when no non-null services were given
        this.services = services == null ? null : noServices ? null : services;
        // Embedded devices follow the same rule as services, with parentDevice as the
        // back-reference.
        boolean noEmbeddedDevices = true;
        if (embeddedDevices != null) {
            for (Device embedded : embeddedDevices) {
                if (embedded != null) {
                    noEmbeddedDevices = false;
                    if (embedded.parentDevice != null) {
                        throw new IllegalStateException("Final value has been set already, model is immutable");
                    }
                    embedded.parentDevice = this;
                }
            }
        }
        // null when no non-null embedded devices were given
        this.embeddedDevices = embeddedDevices == null ? null : noEmbeddedDevices ? null : embeddedDevices;
        // Runs after every back-reference is set. When it throws, the icons, services and embedded
        // devices that were passed in stay linked to this rejected device, so passing them to
        // another constructor throws IllegalStateException.
        ArrayList<ValidationError> validationErrors = validate();
        if (!validationErrors.isEmpty()) {
            ValidationException wrappedErrors = new ValidationException(validationErrors);
            // Each error is traced on its own line only when trace logging is on; the exception is
            // thrown either way.
            if (logger.isTraceEnabled()) {
                for (ValidationError validationError : validationErrors) {
                    logger.trace(validationError.toString());
                }
            }
            throw wrappedErrors;
        }
    }

    /** Recursively looks up the current device tree for a device with the matching UDN. If this device has the matching UDN, it is returned. */
    public static Device findDevice(Udn udn, UpnpDevice device) {
        if (device.identity.udn.equals(udn))
            return device;
        // Searches depth-first in array order, so the first match wins and a UDN repeated in the
        // tree returns the one reached first. Each visited device needs a non-null UDN, because
        // equals is called on it.
        if (device.hasEmbeddedDevices()) {
            for (UpnpDevice embedded : device.getDevices()) {
                Device result = findDevice(udn, embedded);
                if (result != null) return result;
            }
        }
        return null;
    }

    public static HashSet findDevicesByType(DeviceType type, Device device) {
        HashSet<Device> deviceTypeMatches = new HashSet();
        // A device with no type is not matched, but its embedded devices are still searched.
        DeviceType currentDeviceType = device.deviceType;
        if (currentDeviceType != null) {
            // Namespace and type must be equal, and the device's version must be at least the
            // requested one. Asking for version 1 matches devices of versions 1 and 2; asking for
            // version 2 skips version 1.
            if (currentDeviceType.namespace.equals(type.namespace) &&
                    currentDeviceType.type.equals(type.type) &&
                    currentDeviceType.version >= type.version) {
                deviceTypeMatches.add(device);
            }
        }
        if (device.hasEmbeddedDevices()) {
            for (UpnpDevice embedded : ((UpnpDevice) device).getDevices()) {
                deviceTypeMatches.addAll(findDevicesByType(type, embedded));
            }
        }
        return deviceTypeMatches;
    }

    /** Recursively looks up the current device tree for a device that is embedded. Every device and their children is searched for an embedded device. If none embedded device found, an empty {@code HashSet} is returned. */
    public static HashSet getEmbeddedDevices(Device device) {
        // The starting device counts only if its parentDevice is set, so a call on a root leaves
        // the root out while still visiting its descendants.
        HashSet<Device> deviceEmbeddedDevices = new HashSet();

        if (device.parentDevice != null) {
            //means this is an embedded device. Add to collection
            deviceEmbeddedDevices.add(device);
        }
        if (device.hasEmbeddedDevices()) {
            for (UpnpDevice embedded : ((UpnpDevice) device).getDevices()) {
                deviceEmbeddedDevices.addAll(getEmbeddedDevices(embedded));
            }
        }
        return deviceEmbeddedDevices;
    }

    /** Recursively looks up the current device tree for a service type matching {@code serviceType} parameter. Every device and their children is searched for the services. If none service type matches, an empty {@code HashSet} is returned.*/
    public static HashSet findServicesByType(ServiceType serviceType, Device device) {
        // The device's own services are checked first, then those of each device from
        // getEmbeddedDevices. Results go into a set, so each service appears once as judged by its
        // equals and hashCode.
        HashSet<RemoteService> matches = new HashSet();
        if (device.hasServices()) {
            for (RemoteService service : ((UpnpDevice) device).getServices()) {
                if (matchesServiceType(service, serviceType)) {
                    matches.add(service);
                }
            }
        }
        // When the starting device is itself embedded, getEmbeddedDevices returns it too, so its
        // own services are checked a second time and the set absorbs the repeats.
        for (Device embeddedDevice : (HashSet<Device>) getEmbeddedDevices(device)) {
            if (embeddedDevice.hasServices()) {
                for (RemoteService service : ((UpnpDevice) embeddedDevice).getServices()) {
                    if (matchesServiceType(service, serviceType)) {
                        matches.add(service);
                    }
                }
            }
        }
        return matches;
    }

    public static boolean matchesServiceType(RemoteService service, ServiceType otherServiceType) {
        // A null filter matches every service, so findServicesByType with null collects all
        // services in the tree. Otherwise the service must have a type, and the same namespace,
        // type and version rule as for device types applies.
        if (otherServiceType == null) return true;
        ServiceType t = service.serviceType;
        return t.namespace.equals(otherServiceType.namespace) &&
                t.type.equals(otherServiceType.type) &&
                t.version >= otherServiceType.version;
    }

    public final boolean hasEmbeddedDevices() {
        // This method and hasServices both cast this to UpnpDevice, so calling either on any other
        // subclass throws ClassCastException; a null or empty array counts as none.
        return ((UpnpDevice) this).getDevices() != null && ((UpnpDevice) this).getDevices().length > 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Only the runtime class and identity decide equality; type, details, services and
        // children are ignored, which matches hashCode.
        if (o == null || getClass() != o.getClass()) return false;
        Device device = (Device) o;
        if (!identity.equals(device.identity)) return false;
        return true;
    }

    public final boolean hasServices() {
        return ((UpnpDevice) this).getServices() != null && ((UpnpDevice) this).getServices().length > 0;
    }

    public final ArrayList<ValidationError> validate() {
        ArrayList<ValidationError> errors = new ArrayList();
        // Every check sits under this test: a device with no type returns an empty list and skips
        // its services and embedded devices entirely.
        if (deviceType != null) {
            ArrayList<ValidationError> versionErrors = new ArrayList();
            // Only major 1 is accepted, and minor must be 0 or more; a null spec-version argument
            // already got major 1 from the constructor.
            int major = specVersion.major;
            if (major != 1) {
                versionErrors.add(new ValidationError(UdaVersion.class, "major", "UDA major spec version must be 1"));
            }
            if (specVersion.minor < 0) {
                versionErrors.add(new ValidationError(UdaVersion.class, "minor", "UDA minor spec version must be equal or greater 0"));
            }
            errors.addAll(versionErrors);
            // A null identity is not itself an error here; only an identity without a UDN is.
            if (identity != null) {
                ArrayList<ValidationError> identityErrors = new ArrayList();
                if (identity.udn == null) {
                    identityErrors.add(new ValidationError(DeviceIdentity.class, "major", "Device has no UDN"));
                }
                errors.addAll(identityErrors);
            }

            if (modelInfo != null) {
                String friendlyName = (String) modelInfo.friendlyName;
                ArrayList<ValidationError> detailErrors = new ArrayList();
                String upc = (String) modelInfo.upc;
                // UPC problems are only logged and are never added to the returned errors. For
                // example, 123456789012 passes, 12345678901 is logged for its length, and
                // 12345678901A is logged because parseLong fails.
                if (upc != null) {
                    if (upc.length() != 12) {
                        ValidationLog.logIssue("UPC must be 12 digits: '" + upc + "' for device '" + friendlyName + "'");
                    } else {
                        try {
                            Long.parseLong(upc);
                        } catch (NumberFormatException ex) {
                            ValidationLog.logIssue("UPC must be 12 digits all-numeric: '{}' for device '{}'", upc, friendlyName);
                        }
                    }
                }
                errors.addAll(detailErrors);
            }
            if (hasServices()) {
                for (RemoteService service : ((UpnpDevice) this).getServices()) {
                    // Null service entries are skipped. A missing type or ID below is a hard
                    // error, so it makes the constructor throw.
                    if (service != null) {
                        ServiceId serviceId = service.serviceId;
                        Logger serviceLogger = service.logger;
                        ArrayList<ValidationError> serviceErrors = new ArrayList();
                        if (service.serviceType == null) {
                            serviceErrors.add(new ValidationError(RemoteService.class, "serviceType", "Service type/info is required"));
                        }
                        if (serviceId == null) {
                            serviceErrors.add(new ValidationError(RemoteService.class, "serviceId", "Service ID is required"));
                        }
                        if (service.getStateVariables() != null && service.getStateVariables().length > 0) {
                            for (StateVariable stateVariable : service.getStateVariables()) {
                                // A missing or empty name is an error, while a name that
                                // NameValidator rejects is only logged. typeDetails is read
                                // without a null check, so each state variable must have one.
                                ArrayList<ValidationError> variableErrors = new ArrayList();
                                String variableName = stateVariable.name;
                                if (variableName != null && !variableName.isEmpty()) {
                                    if (!NameValidator.isValid(variableName)) {
                                        ValidationLog.logDeviceIssue(stateVariable.service.device, "Invalid state variable name: {}", stateVariable);
                                    }
                                } else {
                                    variableErrors.add(new ValidationError(StateVariable.class, "name",
                                            "StateVariable without name of: " + stateVariable.service));
                                }
                                StateVariableTypeDetails typeDetails = stateVariable.typeDetails;
                                String defaultValue = (String) typeDetails.defaultValue;
                                AllowedValueRange allowedValueRange = (AllowedValueRange) typeDetails.allowedValueRange;
                                ArrayList<ValidationError> typeErrors = new ArrayList();
                                Datatype datatype = (Datatype) typeDetails.datatype;
                                // A missing datatype is an error. So is an allowed-value list that
                                // is combined with a range or used with any datatype other than
                                // string.
                                if (datatype == null) {
                                    typeErrors.add(new ValidationError(StateVariableTypeDetails.class, "datatype", "Service state variable has no datatype"));
                                }
                                if (typeDetails.getAllowedValues() != null) {
                                    if (allowedValueRange != null) {
                                        typeErrors.add(new ValidationError(StateVariableTypeDetails.class, "allowedValues",
                                                "Allowed value list of state variable can not also be restricted with allowed value range"));
                                    }
                                    if (datatype != null && !BuiltinDatatype.STRING.equals((BuiltinDatatype) ((AbstractDatatype) datatype).builtin)) {
                                        typeErrors.add(new ValidationError(StateVariableTypeDetails.class, "allowedValues",
                                                "Allowed value list of state variable only available for string datatype, not: " + datatype));
                                    }
                                    for (String allowedValue : typeDetails.getAllowedValues()) {
                                        // Values of 32 or more characters, and a default value
                                        // missing from the list, are only logged.
                                        if (allowedValue.length() > 31) {
                                            ValidationLog.logIssue("Allowed value string must be less than 32 chars: {}", allowedValue);
                                        }
                                    }
                                    String[] allowedValues = (String[]) typeDetails.allowedValues;
                                    if (defaultValue != null && allowedValues != null) {
                                        boolean defaultFound = false;
                                        for (String allowedValue : allowedValues) {
                                            if (allowedValue.equals(defaultValue)) {
                                                defaultFound = true;
                                                break;
                                            }
                                        }
                                        if (!defaultFound) {
                                            ValidationLog.logIssue("Allowed string values don't contain default value: {}", defaultValue);
                                        }
                                    }
                                }
                                if (allowedValueRange != null) {
                                    typeErrors.addAll(new ArrayList());
                                }
                                variableErrors.addAll(typeErrors);
                                serviceErrors.addAll(variableErrors);
                            }
                        }
                        if (service.getActions() != null && service.getActions().length > 0) {
                            for (Action action : service.getActions()) {
                                ActionArgument[] arguments = action.arguments;
                                String actionName = action.name;
                                ArrayList<ValidationError> actionErrors = new ArrayList();
                                if (actionName != null && !actionName.isEmpty()) {
                                    if (!NameValidator.isValid(actionName)) {
                                        ValidationLog.logDeviceIssue(action.service.device, "Invalid action name: {}", action);
                                    }
                                } else {
                                    actionErrors.add(new ValidationError(Action.class, "name",
                                            "Action without name of: " + action.service));
                                }
                                // Each argument must name a state variable that the action's
                                // service can look up. The arguments array is iterated without a
                                // null check, so it must be non-null.
                                for (ActionArgument argument : arguments) {
                                    if (action.service.getStateVariable(argument.relatedStateVariable) == null) {
                                        actionErrors.add(new ValidationError(Action.class, "arguments",
                                                "Action argument references an unknown state variable: " + argument.relatedStateVariable));
                                    }
                                }
                                // At most one OUT argument may be the return value, and it has to come before the other OUT arguments
                                ActionArgument returnArgument = null;
                                int index = 0;
                                int returnIndex = 0;
                                // A retval on an IN argument is only logged and not recorded;
                                // among OUT arguments the last retval wins. For arguments in a,
                                // out b, out c with c as retval, returnIndex becomes 2, and the
                                // loop below logs b as an earlier OUT argument.
                                for (ActionArgument argument : arguments) {
                                    if (argument.returnValue) {
                                        if (argument.direction == ArgumentDirection.IN) {
                                            ValidationLog.logDeviceIssue(action.service.device, "Input argument can not have <retval/>");
                                        } else {
                                            if (returnArgument != null) {
                                                ValidationLog.logDeviceIssue(action.service.device, "Only one argument of action '{}' can be <retval/>", actionName);
                                            }
                                            returnIndex = index;
                                            returnArgument = argument;
                                        }
                                    }
                                    index++;
                                }
                                if (returnArgument != null) {
                                    for (int i = 0; i < returnIndex; i++) {
                                        if (arguments[i].direction == ArgumentDirection.OUT) {
                                            ValidationLog.logDeviceIssue(action.service.device,
                                                    "Argument '{}' of action '{}' is <retval/> but not the first OUT argument",
                                                    returnArgument.name, actionName);
                                        }
                                    }
                                }
                                for (ActionArgument argument : arguments) {
                                    ArgumentDirection direction = argument.direction;
                                    ArrayList<ValidationError> argumentErrors = new ArrayList();
                                    String argumentName = argument.name;
                                    // The check for names longer than 32 characters runs only on
                                    // names that NameValidator accepts, and both problems are only
                                    // logged. A missing name or direction is an error.
                                    if (argumentName != null && !argumentName.isEmpty()) {
                                        if (!NameValidator.isValid(argumentName)) {
                                            ValidationLog.logDeviceIssue(argument.action.service.device, "Invalid argument name: {}", argument);
                                        } else if (argumentName.length() > 32) {
                                            ValidationLog.logDeviceIssue(argument.action.service.device, "Argument name should be less than 32 characters: {}", argument);
                                        }
                                    } else {
                                        argumentErrors.add(new ValidationError(ActionArgument.class, "name",
                                                "Argument without name of: " + argument.action));
                                    }
                                    if (direction == null) {
                                        argumentErrors.add(new ValidationError(ActionArgument.class, "direction",
                                                "Argument '" + argumentName + "' requires a direction, either IN or OUT"));
                                    }
                                    // A retval argument marked IN gets this error as well as the
                                    // log line above, so its action is discarded.
                                    if (argument.returnValue && direction != ArgumentDirection.OUT) {
                                        argumentErrors.add(new ValidationError(ActionArgument.class, "direction",
                                                "Return value argument '" + argumentName + "' must be direction OUT"));
                                    }
                                    actionErrors.addAll(argumentErrors);
                                }
                                // Invalid actions are dropped from the service instead of failing the device
                                if (!actionErrors.isEmpty()) {
                                    // The warning and the debug lines go to the service's own
                                    // logger rather than to this device's logger.
                                    service.actions.remove(actionName);
                                    serviceLogger.warn("Discarding invalid action of service '{}': {}", serviceId, actionName);
                                    if (serviceLogger.isDebugEnabled()) {
                                        for (ValidationError actionError : actionErrors) {
                                            serviceLogger.debug("Invalid action '{}': {}", actionName, actionError);
                                        }
                                    }
                                }
                            }
                        }
                        // Only the service, state-variable and type errors gathered above reach
                        // the device's list here.
                        errors.addAll(serviceErrors);
                    }
                }
            }
            if (hasEmbeddedDevices()) {
                // Null entries are skipped; each embedded device's own errors are appended,
                // recursing down the tree.
                for (UpnpDevice embedded : ((UpnpDevice) this).getDevices()) {
                    if (embedded != null) errors.addAll(embedded.validate());
                }
            }
        }
        return errors;
    }

    @Override
    public final int hashCode() {
        return identity.hashCode();
    }

    @Override
    public final String toString() {
        // Root is true exactly when parentDevice is null.
        return
                "(" + getClass().getSimpleName() + ") " +
                        "Identity: " + identity.toString() +
                        ", " +
                        "Root: " + (parentDevice == null);
    }
}
