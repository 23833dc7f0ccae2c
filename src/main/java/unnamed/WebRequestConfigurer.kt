package unnamed

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.concurrent.TimeUnit

suspend fun configure(
    config: ProfileConfig,
    settingsRepository: SettingsRepository,
    context: Context,
    redirectCallback: (String) -> Unit
): OkHttpClient.Builder {
    val requestConfig = OkHttpClient.Builder().apply {
        retryOnConnectionFailure(true)
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(10, TimeUnit.SECONDS)
        writeTimeout(10, TimeUnit.SECONDS)
    }
    // A missing profile or a failing hook returns the builder with these timeouts only, without
    // redirect rules or interceptors; a cancellation goes on to the caller.
    try {
        val profile = config.profile ?: throw IllegalArgumentException("Profile not set")

        // Hooks see the builder before custom network settings and interceptors are applied.
        if (profile.isClientHookEnabled()) {
            ClientHooks.getInstance().post(FetchEvent(profile, requestConfig))
        }

        val settings = settingsRepository.settings

        if (settings.networkEnableCache) {
            withContext(Dispatchers.IO) {
                // A failure of the network settings is logged; the rules below still apply.
                try {
                    RequestConfigurer.prepare(settingsRepository, context, requestConfig)
                } catch (e: Exception) {
                    Timber.e(e, "Cannot apply the network settings")
                }
            }
        }

        val p = config.profile
        // Both plain and SSL redirects are disabled, so 3xx responses reach the interceptors and
        // caller unfollowed.
        if (p?.isManualRedirects() == true) {
            requestConfig.followRedirects(false)
            requestConfig.followSslRedirects(false)
        }
        requestConfig.addInterceptor(RedirectInterceptor(profile, redirectCallback))
        requestConfig.addInterceptor(PassThroughInterceptor())
        return requestConfig
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e("Cannot load URL: %s", e.message)
        return requestConfig
    }
}
