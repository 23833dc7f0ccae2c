/*
 * Checks the prompt condition on the IO dispatcher and, only when it returns true, shows the
 * prompt for the given activity.
 */
package unnamed

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityPrompter.activityCheck(activity: Activity) {
    if (
        withContext(
            Dispatchers.IO,
            PromptConditionCheck(
                conditionSource,
                null
            ) as suspend CoroutineScope.() -> Boolean
        )
    ) {
        prompt(activity)
    }
}
