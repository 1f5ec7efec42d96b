/*
 * Static helpers with no shared state, callable in any order: coroutine scopes built from a
 * context, checks of a resource's result by subtype, an editor hint copied from an ancestor view,
 * a Play services task adapted to a pending result, error logging and int clamping.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import com.google.android.gms.common.api.Status;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.Executor;

public class ScopeAndTaskUtils {
    public static final CoroutineScope contextScope(kotlin.coroutines.CoroutineContext context) {
        // A fresh Job is added only when the context has none, so the scope always carries a Job
        // to cancel; a context that already holds one is used as is.
        return CoroutineScopeKt.CoroutineScope(context.get(Job.Key) == null ? context.plus(JobKt.Job(null)) : context);
    }

    public static final <R> Object startUndispatched(kotlin.jvm.functions.Function2<? super CoroutineScope, ? super kotlin.coroutines.Continuation<? super R>, ? extends Object> block, kotlin.coroutines.Continuation<? super R> continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }

    public static final <T extends Object> boolean isEmptyResult(app.podcasts.source.Resource<? extends T> resource) {
        // Only a Failure counts; null or any other subtype gives false.
        return resource != null && (resource instanceof app.podcasts.source.Resource.Failure);
    }

    public static final <T extends Object> boolean isReadyResult(app.podcasts.source.Resource<? extends T> resource) {
        return resource != null && (resource instanceof app.podcasts.source.Resource.Success);
    }

    public static InputConnection applyHintText(InputConnection ic, EditorInfo editorInfo, View compat) {

        // The editor's own hint is never overwritten, and nothing happens without a connection.
        if (ic != null && editorInfo.hintText == null) {
            ViewParent search = compat.getParent();

            // The walk stops at the first WithHint ancestor, or at a parent that is not a View,
            // such as the view root, leaving the hint null.
            while (search instanceof View) {
                if (search instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) search).getHint();
                    break;
                }
                search = search.getParent();
            }
        }
        return ic;
    }


    public static <R extends com.google.android.gms.common.api.Result, T> com.google.android.gms.common.api.PendingResult<R> fromTask(com.google.android.gms.tasks.Task<T> task, ResultConverter<R, T> resultConverter, ResultConverter<R, Status> failureConverter) {
        final TaskPendingResult<R> pendingResult = new TaskPendingResult<>(failureConverter);
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        // Both listeners run on the main thread and complete the same pending result.
        task.addOnSuccessListener(executor, new TaskResultListener<>(pendingResult, resultConverter, 1));
        task.addOnFailureListener(executor, new TaskResultListener<>(pendingResult, failureConverter, 0));
        return pendingResult;
    }

    public static void logError(String msg, Exception e) {
        Log.e("OMIDLIB", msg, e);
    }

    public static int clamp(int n, int min, int max) {
        // For example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; if min exceeds max,
        // n below min gets min and any other n gets max.
        if (n < min) return min;
        return n > max ? max : n;
    }

}
