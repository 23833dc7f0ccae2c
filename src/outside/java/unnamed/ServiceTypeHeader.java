/*
 * UPnP header whose value is a ServiceType, printed with its toString and parsed with
 * ServiceType.valueOf.
 */
package unnamed;

public class ServiceTypeHeader extends UpnpHeader {
    @Override
    public final String getHeaderValue() {
        return ((ServiceType) value).toString();
    }

    @Override
    public void setHeaderValue(String value) {
        try {
            this.value = ServiceType.valueOf(value);
        } catch (RuntimeException ex) {
            throw new InvalidHeaderException("Invalid service type header value, " + ex.getMessage(), ex);
        }
    }
}
