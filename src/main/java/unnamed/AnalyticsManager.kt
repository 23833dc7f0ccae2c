package unnamed

import android.content.Context

/**
 * The analytics manager AppFree holds lazily.
 */
class AnalyticsManager(val context: Context)
