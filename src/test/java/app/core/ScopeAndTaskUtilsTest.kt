/*
 * Tests helpers around Play services tasks, Resource states and input editing: extension checks on
 * Resource, turning a Task into a PendingResult, taking a hint from an ancestor view, and
 * clamping. deliver feeds a Task through fromTask with a success converter and a failure
 * converter, registers a callback and drains the main looper, so the result has arrived before the
 * test reads it.
 */
package app.core

import android.content.Context
import android.os.Looper
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.WithHint
import org.robolectric.RuntimeEnvironment
import app.podcasts.source.Resource
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Tasks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.isEmptyResult
import util.isReadyResult

@RunWith(RobolectricTestRunner::class)
class ScopeAndTaskUtilsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Minimal Result whose text shows which converter built it and whose status is the one that
     * converter supplied.
     */
    private class Answer(val text: String, private val status: Status) : Result {
        override fun getStatus() = status
    }

    private fun <T> deliver(task: com.google.android.gms.tasks.Task<T>, convert: (T) -> String): Answer {
        // The first converter wraps the task's value with a success status; the second receives
        // the failure Status and keeps it, so the test can read its message.
        val pending: PendingResult<Answer> = ScopeAndTaskUtils.fromTask(task,
            ResultConverter { Answer(convert(it), Status.RESULT_SUCCESS) },
            ResultConverter { Answer("failed", it) })
        var answer: Answer? = null
        pending.setResultCallback { answer = it }
        // The test relies on the callback running while the main looper idles here; if it did not
        // run, answer stays null and answer!! throws.
        shadowOf(Looper.getMainLooper()).idle()
        return answer!!
    }

    @Test
    fun resourcesAreEmptyOnFailureAndReadyOnSuccess() {
        val failure: Resource<String>? = Resource.Failure(RuntimeException())
        val success: Resource<String>? = Resource.Success("a")
        val loading: Resource<String>? = Resource.Loading()
        val none: Resource<String>? = null
        // Failure counts as empty and Success as ready; Loading and a null Resource are neither.
        assertTrue(failure.isEmptyResult() && !failure.isReadyResult())
        assertTrue(success.isReadyResult() && !success.isEmptyResult())
        assertFalse(loading.isEmptyResult() || loading.isReadyResult())
        assertFalse(none.isEmptyResult() || none.isReadyResult())
    }

    @Test
    fun taskOutcomeIsDeliveredAsAResult() {
        assertEquals("ok!", deliver(Tasks.forResult("ok")) { "$it!" }.text)
        // The exception's message "boom" ends up as the message of the Status passed to the
        // failure converter.
        val failed = deliver(Tasks.forException<String>(IllegalStateException("boom"))) { it }
        assertEquals("failed", failed.text)
        assertEquals("boom", failed.status.statusMessage)
    }

    @Test
    fun hintComesFromTheNearestHintHolder() {
        // The WithHint holder sits two levels above the EditText, with a plain FrameLayout between
        // them, so the lookup walks up past views that carry no hint.
        val holder = object : FrameLayout(context), WithHint {
            override fun getHint(): CharSequence = "Search"
        }
        val edit = EditText(context)
        holder.addView(FrameLayout(context).apply { addView(edit) })
        val connection = BaseInputConnection(edit, true)
        val info = EditorInfo()
        ScopeAndTaskUtils.applyHintText(connection, info, edit)
        assertEquals("Search", info.hintText)
        // An EditorInfo that already has a hint keeps it, so the ancestor's hint is only a
        // fallback.
        val kept = EditorInfo().apply { hintText = "Own" }
        ScopeAndTaskUtils.applyHintText(connection, kept, edit)
        assertEquals("Own", kept.hintText)
    }

    @Test
    fun clampKeepsMinFirst() {
        // With min 5 above max 3, the value 1 comes back as 5, not 3, so when the bounds cross,
        // min wins.
        assertEquals(5, ScopeAndTaskUtils.clamp(1, 5, 3))
        // 4 is above max 3 and gives 3, while 2 lies inside [0, 3] and is unchanged.
        assertEquals(3, ScopeAndTaskUtils.clamp(4, 0, 3))
        assertEquals(2, ScopeAndTaskUtils.clamp(2, 0, 3))
    }
}
