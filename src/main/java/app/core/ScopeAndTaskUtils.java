package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.h1_2;

import b9.l_2;
import b9.m_2;

import com.google.android.gms.common.api.Status;

import app.coroutines.s0_2;
import app.coroutines.u0_2;
import app.coroutines.x_2;

import java.util.concurrent.Executor;

import mf.s_2;

public class ScopeAndTaskUtils {
    public static final x_2 contextScope(se.e_2 context) {
        // A new job is added only when the context has none, so the scope always holds one.
        return new mf.f_2(context.get(s0_2.b_2.o) == null ? context.plus(new u0_2(null)) : context);
    }

    public static final <R> Object startUndispatched(xe.p_2<? super x_2, ? super se.c_2<? super R>, ? extends Object> block, se.c_2<? super R> continuation) {
        s_2 uCont = new s_2(continuation.getContext(), continuation);
        return nf.a_2.c(uCont, uCont, block);
    }

    public static final <T extends Object> boolean isEmptyResult(app.podcasts.source.Resource<? extends T> resource) {
        // Only a Failure counts; a null resource gives false.
        return resource != null && (resource instanceof app.podcasts.source.Resource.Failure);
    }

    public static final <T extends Object> boolean isReadyResult(app.podcasts.source.Resource<? extends T> resource) {
        return resource != null && (resource instanceof app.podcasts.source.Resource.Success);
    }

    public static InputConnection applyHintText(InputConnection ic, EditorInfo editorInfo, View compat) {

        // An existing hint is kept. The walk stops at the first matching ancestor or at the first
        // parent that is not a View.
        if (ic != null && editorInfo.hintText == null) {
            ViewParent search = compat.getParent();

            while (search instanceof View) {
                if (search instanceof h1_2) {
                    editorInfo.hintText = ((h1_2) search).a();
                    break;
                }
                search = search.getParent();
            }
        }
        return ic;
    }


    public static <R extends j8.c_2, T> j8.a_2<R> fromTask(com.google.android.gms.tasks.c_2<T> task, l_2<R, T> callback, l_2<R, Status> callback1) {
        final m_2<R> taskCompletionSource = new m_2<>(callback1);
        com.google.android.gms.tasks.l_2 taskImpl = (com.google.android.gms.tasks.l_2) task;
        Executor executor = o9.g_2.a;
        // Both listeners run on the same executor and complete the same source.
        taskImpl.c(executor, new b9.k_2(taskCompletionSource, callback, 1));
        taskImpl.b(executor, new b9.k_2(taskCompletionSource, callback1, 0));
        return taskCompletionSource;
    }

    public static void logError(String msg, Exception e) {
        Log.e("OMIDLIB", msg, e);
    }

    public static int clamp(int n, int min, int max) {
        // When min exceeds max, values below min still return min, e.g. clamp(1, 5, 3) gives 5.
        if (n < min) return min;
        return n > max ? max : n;
    }

}
