/*
 * Runs coroutine work on a Handler's thread: dispatch and delays post to it, and immediate gives a
 * twin that skips posting on the handler's own looper.
 */
package app.coroutines2

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Dispatches onto the handler's thread; the immediate form runs in place when already on that thread.
 */
class HandlerContext private constructor(
    private val handler: Handler,
    private val invokeImmediately: Boolean
) : MainDispatcherBase() {

    constructor(handler: Handler) : this(handler, false)

    /**
     * Built once on first use; an immediate context returns itself.
     */
    override val immediate: HandlerContext by lazy {
        if (invokeImmediately) this else HandlerContext(handler, true)
    }

    /**
     * A normal context always posts; an immediate one posts only when the current thread's looper
     * differs.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<in Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        // removeCallbacks matches the Runnable by identity, so the same block instance is used for
        // posting and removal.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }
}
