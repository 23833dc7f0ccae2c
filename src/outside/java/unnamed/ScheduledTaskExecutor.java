/*
 * Combines ScheduledExecutorService, be9 and AutoCloseable into one type and adds no members.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledTaskExecutor extends ScheduledExecutorService, be9, AutoCloseable {}
