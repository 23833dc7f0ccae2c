/*
 * Exposes an integer version code through a single getter.
 */
package unnamed;

public interface VersionedItem {
    int getVersionCode();
}
