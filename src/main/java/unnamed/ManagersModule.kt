/*
 * Each call makes a new manager for the given context; nothing is cached here.
 */
package unnamed

import android.content.Context

/**
 * Creates the managers the component holds.
 */
class ManagersModule {
    fun analyticsManager(context: Context) = AnalyticsManager(context)

    fun consentManager(context: Context) = ConsentManager(context)

    fun admobManager(context: Context) = AdmobManager(context)
}
