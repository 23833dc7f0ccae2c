package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/** Hands the callback the target of a redirect the client does not follow (the profile's manual redirects). */
class RedirectInterceptor(private val profile: ProfileEntity, private val redirectCallback: (String) -> Unit) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isRedirect) {
            response.header("Location")?.let(redirectCallback)
        }
        return response
    }
}
