package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * Initializes the mobile ads once consent allows them: at init, or later when the consent manager
 * tells its listeners.
 */
class AdmobManager(val context: Context) {
    private val listening = AtomicBoolean(false)
    private val initialized = AtomicBoolean(false)

    /** True once the ads are initialized. */
    @Volatile
    var adsEnabled = false
        private set

    suspend fun init() {
        val consentManager = AppComponentHolder.appComponent.gdprConsentManagerProvider.get()
        if (!listening.getAndSet(true)) {
            consentManager.listeners.add { initAds(consentManager) }
        }
        initAds(consentManager)
    }

    private suspend fun initAds(consentManager: ConsentManager) {
        if (AppComponentHolder.appComponent.configProvider.get().adsDisabled || !consentManager.canRequestAds()) {
            return
        }
        if (!initialized.getAndSet(true)) {
            initMobileAds(context)
            adsEnabled = true
            Timber.d("Mobile ads initialized")
        }
    }
}
