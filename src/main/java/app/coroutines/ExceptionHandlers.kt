/*
 * Reports an uncaught coroutine exception to each CoroutineExceptionHandler found through
 * ServiceLoader, then to the current thread's uncaught-exception handler. A handler that throws
 * does not stop the loop, and the rest of the handlers still run.
 */
package app.coroutines

import java.util.ServiceLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

object ExceptionHandlers {

    /**
     * The list is built once, when the object is first initialised, using the handler interface's
     * own class loader. It stays fixed after that.
     */
    val handlers = ServiceLoader
        .load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader)
        .iterator()
        .asSequence()
        .toList()

    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in handlers) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                val currentThread = Thread.currentThread()
                // If the handler rethrew the exception it was given, that exception is reported as
                // is. Otherwise the handler's failure is wrapped, with the original exception
                // attached as suppressed, so both reach the thread handler.
                val exceptionToReport = if (exception === t) exception else run {
                    val handlerException = RuntimeException("Exception while trying to handle coroutine exception", t)
                    handlerException.addSuppressed(exception)
                    handlerException
                }
                currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exceptionToReport)
            }
        }
        // This runs after every handler, whether the handlers succeeded or failed, so the thread's
        // own handler always sees the original exception.
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }
}
