/*
 * Builds Handlers for a Looper and, for main handlers, prefers asynchronous ones. On API 28 and up
 * it calls Handler.createAsync by reflection. Below that it tries the three-argument constructor
 * with async set to true, and otherwise returns a plain Handler. On first access the initializer
 * also tries to wrap a main-looper handler in HandlerContext, and runCatching turns any failure
 * there into null.
 */
package app.coroutines2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching {
            HandlerContext(createHandler(Looper.getMainLooper(), true))
        }.getOrNull() as MainDispatcherBase?
    }

    @JvmStatic
    fun createHandler(looper: Looper, isMainHandler: Boolean): Handler {
        if (isMainHandler) {
            if (Build.VERSION.SDK_INT >= 28) {
                // Handler.createAsync is available from API 28
                val createAsyncMethod =
                    Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                // createAsync is static, so invoke gets null as its receiver; reflection failures
                // here are not caught.
                return createAsyncMethod.invoke(null, looper) as Handler
            }
            try {
                val constructor =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                // The callback is null and the last argument asks for async; only
                // NoSuchMethodException is swallowed below.
                return constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Async constructor absent: fall back to a plain handler.
            }

        }
        // Reached for non-main handlers, or when the async constructor is missing below API 28.
        return Handler(looper)
    }
}
