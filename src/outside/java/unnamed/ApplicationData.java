/*
 * An immutable record of an application's identifier, version, display version, installation UUID
 * and development platform. equals and hashCode use the same six fields, so equal objects hash
 * alike. toString prints them all.
 */
package unnamed;

public final class ApplicationData extends ir0 {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String installationUuid;
    public final String developmentPlatform;
    public final String developmentPlatformVersion;

    public ApplicationData(String identifier, String version, String displayVersion, String installationUuid, String developmentPlatform, String developmentPlatformVersion) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // identifier and version are compared without a null check, so they must be non-null; the
        // other four fields compare null-safely.
        if (obj instanceof ir0) {
            ApplicationData application = (ApplicationData) obj;
            if (this.identifier.equals(application.identifier) && this.version.equals(application.version)) {
                String str = this.displayVersion;
                if (str == null ? application.displayVersion == null : str.equals(application.displayVersion)) {
                    String str2 = this.installationUuid;
                    if (str2 == null ? application.installationUuid == null : str2.equals(application.installationUuid)) {
                        String str3 = this.developmentPlatform;
                        if (str3 == null ? application.developmentPlatform == null : str3.equals(application.developmentPlatform)) {
                            String str4 = this.developmentPlatformVersion;
                            if (str4 == null ? application.developmentPlatformVersion == null : str4.equals(application.developmentPlatformVersion)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is XORed into a running value that is then multiplied. A null field adds 0,
        // and identifier is first XORed with a fixed constant.
        int hashCode = ((this.identifier.hashCode() ^ 0xf4243) * 1000003 ^ this.version.hashCode()) * 1000003;
        String str = this.displayVersion;
        int hashCode2 = (hashCode ^ (str == null ? 0 : str.hashCode())) * -721379959;
        String str2 = this.installationUuid;
        int hashCode3 = (hashCode2 ^ (str2 == null ? 0 : str2.hashCode())) * 1000003;
        String str3 = this.developmentPlatform;
        int hashCode4 = (hashCode3 ^ (str3 == null ? 0 : str3.hashCode())) * 1000003;
        String str4 = this.developmentPlatformVersion;
        return hashCode4 ^ (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Always prints "organization=null", which has no field behind it. The last value and the
        // closing brace are passed on to TextBuilders.appendAndBuild.
        return TextBuilders.appendAndBuild(new StringBuilder("Application{identifier=").append(this.identifier).append(", version=").append(this.version)
                .append(", displayVersion=").append(this.displayVersion).append(", organization=null, installationUuid=").append(this.installationUuid)
                .append(", developmentPlatform=").append(this.developmentPlatform).append(", developmentPlatformVersion="), this.developmentPlatformVersion, "}");
    }
}
