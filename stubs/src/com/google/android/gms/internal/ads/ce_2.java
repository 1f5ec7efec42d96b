// Stand-in for outside code: an ads SDK service whose d_4.b task is run (a name in no published library).
package com.google.android.gms.internal.ads;

public final class ce_2 {
    public final Holder d_4;

    public ce_2(Task task) {
        this.d_4 = new Holder(task);
    }

    public interface Task {
        void a();
    }

    public static final class Holder {
        public final Task b;

        Holder(Task task) {
            this.b = task;
        }
    }
}
