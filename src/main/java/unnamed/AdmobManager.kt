package unnamed

import android.content.Context

/**
 * The ad manager AppFree holds lazily.
 */
class AdmobManager(val context: Context)
