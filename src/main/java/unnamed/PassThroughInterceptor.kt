/*
 * Returns whatever the rest of the chain returns, and any exception from it propagates.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/** The last interceptor of a profile's client: the request goes on as it is. */
class PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
