/*
 * Wraps the consent SDK for one context. The SDK's consent information is fetched lazily and
 * shared through canRequestAds and provider. The class holds listeners for code that runs after
 * consent is gathered, and it opens the default preferences off the main thread.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The consent state of the app, read from the consent SDK; its listeners are told when consent has
 * been gathered.
 */
class ConsentManager(val context: Context) {
    /**
     * The information is fetched from the application context on first use and logged once; later
     * reads return the same object.
     */
    val consentInformation: ConsentInformation by lazy {
        val result = UserMessagingPlatform.getConsentInformation(context.applicationContext)
        Timber.d("Consent status %d, can request ads %b", result.consentStatus, result.canRequestAds())
        result
    }

    /** Called, in order, each time consent has been gathered. */
    val listeners = CopyOnWriteArrayList<suspend () -> Unit>()

    /** True when ads may be requested. */
    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /** Gives the consent information. */
    fun provider(): Callable<ConsentInformation> = Callable { consentInformation }

    /** The preferences the consent SDK writes its answers to. */
    suspend fun awaitPreferences(): SharedPreferences =
        withContext(Dispatchers.IO) { PreferenceManager.getDefaultSharedPreferences(context) }
}
