/*
 * Abstract ProtoBase subtype exposing a shared zero-valued default flags constant.
 */
package unnamed;

public abstract class DefaultFlags extends ProtoBase {

    public static final int DEFAULT_FLAGS = 0;
}
