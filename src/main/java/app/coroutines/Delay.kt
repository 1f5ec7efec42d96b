/*
 * Contract for resuming a cancellable continuation once a given number of milliseconds has passed.
 */
package app.coroutines

import kotlinx.coroutines.CancellableContinuation

interface Delay {

    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<in Unit>)
}
