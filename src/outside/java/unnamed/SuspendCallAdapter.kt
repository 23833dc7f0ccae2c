/*
 * Starts the await of the adapted call directly in the caller's continuation and returns either
 * its result or the suspension marker. isNullable chooses between awaitNullable and awaitBody.
 */
package unnamed

import java.lang.ThreadDeath

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Adapts a call and awaits its body; the last argument is the caller's continuation.
 */
class SuspendCallAdapter<T : Any>(
    requestFactory: bs4,
    responseType: ServiceMethodBuilder,
    errorBodyConverter: ResponseConverter,
    val callFactory: CallFactory,
    val isNullable: Boolean,
) : SuspendAdapterBase<T, Any>(requestFactory, responseType, errorBodyConverter) {

    override fun adapt(call: yx3, args: Array<out Any?>): Any? {
        // Runs outside the try, so failures here propagate from adapt unchanged.
        val adaptedCall = callFactory.adapt(call)
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Any?>
        return try {
            if (isNullable) {
                suspend { adaptedCall.awaitNullable() }.startCoroutineUninterceptedOrReturn(continuation)
            } else {
                suspend { adaptedCall.awaitBody() }.startCoroutineUninterceptedOrReturn(continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (t: Throwable) {
            suspend { t.errorResponse() }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
