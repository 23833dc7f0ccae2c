/*
 * Tests a RequestTask for acceptance and, separately, for rejection.
 */
package unnamed;

public interface FilterPredicate {
    boolean accepts(RequestTask requestTask);

    boolean rejects(RequestTask requestTask);
}
