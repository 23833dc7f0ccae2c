/*
 * A random-access raw list whose skip takes a count and returns another SkippableList.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SkippableList extends List, RandomAccess {
   SkippableList skip(int count);
}
