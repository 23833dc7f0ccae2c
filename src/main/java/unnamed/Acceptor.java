/*
 * Declares a single callback that receives one object of any type.
 */
package unnamed;

public interface Acceptor {
    void accept(Object object);
}
