/*
 * Checks that WrappedTask runs its block on every nextDelay call and answers -1 each time, so it
 * is not rescheduled; toString gives its name.
 */
package app.task

import org.junit.Assert.assertEquals
import org.junit.Test

class TaskTest {

    @Test
    fun wrappedTaskRunsItsBlockOnEachCallAndNeverRepeats() {
        var runs = 0
        val task = WrappedTask({ runs++ }, "tag", false, "cleanup", daemon = false)
        assertEquals(-1L, task.nextDelay())
        assertEquals(-1L, task.nextDelay())
        assertEquals(2, runs)
        assertEquals("cleanup", task.toString())
        assertEquals(-1L, task.startTime)
    }
}
