/*
 * Declares class-keyed lookups: a support check and one returning an h9a.
 */
package unnamed;

public interface TypeRegistry {
    h9a getAdapter(Class type);
    boolean supports(Class type);
}
