/*
 * Returns ScriptCommand's lazily built serializer, cast to kx2.
 */
package unnamed;

public final class SerializerHolder {
    public final kx2 serializer() {
        return (kx2) ScriptCommand.cachedSerializer().getValue();
    }
}
