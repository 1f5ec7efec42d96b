// Stand-in for outside code: the ads SDK's error value and future helpers (a name in no published
// library). r(code, message, cause) makes the error a failure listener gets; h(future, name) logs a
// failed future under the name.
package com.google.android.gms.internal.ads;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class d9_2 {
    public final int code;
    public final Object message;
    public final Object cause;

    private d9_2(int code, Object message, Object cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static d9_2 r(int code, Object message, Object cause) {
        return new d9_2(code, message, cause);
    }

    public static void h(Object future, final String name) {
        if (!(future instanceof ListenableFuture)) {
            return;
        }
        Futures.addCallback((ListenableFuture<?>) future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("Ads", name + " failed", t);
            }
        }, MoreExecutors.directExecutor());
    }
}
