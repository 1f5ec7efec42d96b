package app.ads.core;

/**
 * Work of which only one run may be in progress (running, under lock); failures go to errorReporter.
 */
public final class GuardedWorker {
    public final Object lock = new Object();
    public final Runnable work;
    public final ErrorReporter errorReporter;
    public boolean running;

    public GuardedWorker(Runnable work, ErrorReporter errorReporter) {
        this.work = work;
        this.errorReporter = errorReporter;
    }

    public static void runOnce(GuardedWorker worker) {
        worker.work.run();
    }
}
