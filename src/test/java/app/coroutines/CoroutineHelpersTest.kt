/*
 * Tests low-level coroutine helpers: how a JobNode detaches from the state of its JobState, a
 * shared delay implementation, cancelling and checking the Job in a context, and building scopes
 * or starting a block undispatched. The detach test reuses one node and one job across three
 * states, so its steps depend on each other.
 */
package app.coroutines

import app.core.GeneralUtils
import app.core.ScopeAndTaskUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineHelpersTest {

    /**
     * Concrete node with no behaviour of its own; its class name shows up in toString.
     */
    private class Node : JobNode()

    @Test
    fun detachEmptiesTheJobOrUnlinksFromItsList() {
        val job = JobState()
        val node = Node().also { it.job = job }
        job.state = node
        /**
         * When the job's state is this very node, detaching resets the state to EMPTY.
         */
        node.detach()
        assertSame(JobStates.EMPTY, job.state)

        val other = Node().also { it.job = job }
        job.state = other
        /**
         * The state now holds another node, so detaching the first one leaves it untouched.
         */
        node.detach()
        assertSame(other, job.state)

        val list = NodeList()
        list.add(node)
        job.state = list
        /**
         * With a NodeList as the state, the node is only removed from the list, and the list stays
         * the state even when empty.
         */
        node.detach()
        assertTrue(list.nodes.isEmpty())
        assertSame(list, job.state)
        assertTrue(node.toString().startsWith("Node@"))
        /**
         * toString shows the node's class name and an @, and ends with the job's identity hash in
         * hex inside brackets.
         */
        assertTrue(node.toString().endsWith("[job@${Integer.toHexString(System.identityHashCode(job))}]"))
    }

    @Test
    fun sharedDelayResumesAfterTheTime() = runBlocking {
        val start = System.nanoTime()
        suspendCancellableCoroutine<Unit> { DelaySupport.delay.scheduleResumeAfterDelay(50, it) }
        // 50 ms is 50,000,000 ns, so the resumption came no sooner than the requested delay.
        assertTrue(System.nanoTime() - start >= 50_000_000)
    }

    @Test
    fun contextJobIsCancelledAndChecked() {
        val job = Job()
        val context = CoroutineName("c") + job
        GeneralUtils.ensureActive(context)
        // Cancelling through the context reaches the Job inside it, and ensureActive then throws.
        GeneralUtils.cancelJob(context, null, 1, null)
        assertTrue(job.isCancelled)
        assertThrows(CancellationException::class.java) { GeneralUtils.ensureActive(context) }
        // A context without a job has nothing to cancel or check.
        GeneralUtils.cancelJob(EmptyCoroutineContext, null, 1, null)
        GeneralUtils.ensureActive(EmptyCoroutineContext)
    }

    @Test
    fun scopesKeepOrAddAJob() = runBlocking(CoroutineName("outer")) {
        val job = Job()
        // A context that already has a Job keeps that same Job, while one without a Job gets one
        // added.
        assertSame(job, ScopeAndTaskUtils.contextScope(job).coroutineContext[Job])
        assertNotNull(ScopeAndTaskUtils.contextScope(CoroutineName("c")).coroutineContext[Job])

        // The block's scope carries the runBlocking context named "outer"; its value comes back
        // either returned directly or by resuming this continuation.
        val result = suspendCoroutineUninterceptedOrReturn<String> {
            ScopeAndTaskUtils.startUndispatched<String>({ scope, _ -> "in " + scope.coroutineContext[CoroutineName]?.name }, it)
        }
        assertEquals("in outer", result)
    }
}
