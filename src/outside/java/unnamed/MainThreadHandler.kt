/*
 * Builds Handlers whose messages are asynchronous, meaning vsync sync barriers do not hold them.
 * On load it tries to make a MainLooperDispatcher on the main looper with such a handler. It uses
 * Handler.createAsync on API 28 and up, a hidden constructor on older versions, and a plain
 * Handler as the last fallback.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching {
            // Any exception while building this is caught by runCatching and dropped.
            MainLooperDispatcher(createAsyncHandler(Looper.getMainLooper()), false)
        }.getOrNull()
    }

    // Creates a handler whose messages are not bound to vsync
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            // Called through reflection with a null receiver because createAsync is a static
            // method.
            val handler = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            return handler as Handler
        }
        val constructor: Constructor<Handler> = try {
            // The boolean parameter of this constructor marks the handler as async on versions
            // before API 28.
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java
            )
        } catch (e: NoSuchMethodException) {
            // If the constructor is missing, a normal synchronous Handler on the same looper is
            // returned.
            return Handler(looper)
        }
        return constructor.newInstance(looper, null, true)
    }
}
