/*
 * Base that passes 0 to v28 and requires subclasses to create a TaskSpec.
 */
package unnamed;

public abstract class AbstractTaskDelegate extends v28 {
   public AbstractTaskDelegate() {
      super(0);
   }

   public abstract TaskSpec createTask();
}
