// Stand-in for outside code: an ads SDK service whose holder.task is run (published under no usable
// name, so named here after its use).
package app.ads.core;

public final class AdService {
    public final Holder holder;

    public AdService(Task task) {
        this.holder = new Holder(task);
    }

    public interface Task {
        void run();
    }

    public static final class Holder {
        public final Task task;

        Holder(Task task) {
            this.task = task;
        }
    }
}
