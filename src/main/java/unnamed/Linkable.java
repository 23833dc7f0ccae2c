/*
 * Lets one object be linked to another object of the same interface.
 */
package unnamed;

public interface Linkable {
   void link(Linkable other);
}
