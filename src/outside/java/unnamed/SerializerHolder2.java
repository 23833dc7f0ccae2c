/*
 * Returns the single shared ValueSerializer.INSTANCE on every call.
 */
package unnamed;

public final class SerializerHolder2 {
    public final KSerializer serializer() {
        return ValueSerializer.INSTANCE;
    }
}
