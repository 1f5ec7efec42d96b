/*
 * Each delay request schedules a resume on one shared executor and ties the timer's cancel to the
 * continuation.
 */
package app.coroutines

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes continuations from one daemon scheduler thread; a cancelled continuation drops its timer.
 */
object ScheduledDelay : Delay {
    /**
     * The daemon flag lets the process exit with timers still pending.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "app.coroutines.ScheduledDelay").apply { isDaemon = true }
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<in Unit>) {
        val future = scheduler.schedule({ continuation.resume(Unit) }, timeMillis, TimeUnit.MILLISECONDS)
        // cancel(false) stops an unfired timer without interrupting a resume already running.
        continuation.invokeOnCancellation { future.cancel(false) }
    }
}
