/*
 * One operation that maps an int, a byte array and a second int to a byte array.
 */
package unnamed;

public interface ByteTransform {
    byte[] transform(int i, byte[] bytes, int j);
}
