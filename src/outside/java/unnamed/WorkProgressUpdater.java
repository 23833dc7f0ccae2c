/*
 * Holds a WorkDatabase and a task executor for progress updates.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
   public static final String TAG = l53.h("WorkProgressUpdater");
   public final WorkDatabase workDatabase;
   public final xx5 taskExecutor;

   /**
    * The executor is taken as ys8 but stored in an xx5 field.
    */
   public WorkProgressUpdater(WorkDatabase workDatabase, ys8 taskExecutor) {
      this.workDatabase = workDatabase;
      this.taskExecutor = taskExecutor;
   }
}
