/*
 * Passes its host to BaseApi, or builds one without a host.
 */
package unnamed;

public class StbApiBase extends BaseApi {
    public StbApiBase(BaseHost host) {
        super(host);
    }

    public StbApiBase() {}
}
