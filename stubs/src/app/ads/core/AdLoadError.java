// Stand-in for outside code: the ads SDK's error value and future helpers (published under no usable
// name, so named here after its use). create(code, message, cause) makes the error a failure listener
// gets; logFailure(future, name) logs a failed future under the name.
package app.ads.core;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class AdLoadError {
    public final int code;
    public final Object message;
    public final Object cause;

    private AdLoadError(int code, Object message, Object cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public static AdLoadError create(int code, Object message, Object cause) {
        return new AdLoadError(code, message, cause);
    }

    public static void logFailure(Object future, final String name) {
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
