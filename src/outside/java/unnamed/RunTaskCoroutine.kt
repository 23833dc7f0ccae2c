/*
 * Suspending wrapper that hands this runner to TaskRunner.runTask.
 */
package unnamed

internal suspend fun TaskRunner.awaitTask() {
    TaskRunner.runTask(this)
}
