// Stand-in for outside code: an ads SDK task whose step c(fr) runs its body (a name in no published
// library).
package com.google.android.gms.internal.ads;

public final class fr {
    public final Runnable body;

    public fr(Runnable body) {
        this.body = body;
    }

    public static void c(fr task) {
        task.body.run();
    }
}
