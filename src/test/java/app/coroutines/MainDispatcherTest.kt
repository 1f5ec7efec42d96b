/*
 * Checks that a handler made for the main looper drives a coroutine dispatcher under Robolectric's
 * paused main looper. Normal dispatch posts work, the immediate variant reports no dispatch needed
 * on the main thread, and scheduleResumeAfterDelay resumes only after the looper clock has moved
 * by the delay.
 */
package app.coroutines

import android.os.Looper
import app.coroutines2.HandlerContext
import app.coroutines2.MainHandlerFactory
import java.time.Duration
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainDispatcherTest {

    @Test
    fun mainHandlerDispatchesAndResumesAfterDelay() {
        val looper = shadowOf(Looper.getMainLooper())
        val handler = MainHandlerFactory.createHandler(Looper.getMainLooper(), true)
        assertSame(Looper.getMainLooper(), handler.looper)

        val dispatcher = HandlerContext(handler)
        assertTrue(dispatcher.isDispatchNeeded(EmptyCoroutineContext))
        // The test itself runs on the main looper's thread, so the immediate dispatcher does not
        // need to post.
        assertFalse(dispatcher.immediate.isDispatchNeeded(EmptyCoroutineContext))

        var done = false
        CoroutineScope(dispatcher).launch {
            suspendCancellableCoroutine<Unit> { dispatcher.scheduleResumeAfterDelay(1000, it) }
            done = true
        }
        // Idling runs the launched coroutine up to its suspension but does not move the clock, so
        // the 1000 ms resumption is still pending.
        looper.idle()
        assertFalse(done)
        // Advancing the clock by exactly the delay runs the resumption.
        looper.idleFor(Duration.ofMillis(1000))
        assertTrue(done)
    }
}
