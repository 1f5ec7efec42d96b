package app.ads.core;

/**
 * One step of a job, with its input.
 */
public final class JobStep implements Runnable {
    private final Job job;
    private final Object input;

    public JobStep(Job job, Object input) {
        this.job = job;
        this.input = input;
    }

    @Override
    public void run() {
        job.step(input);
    }
}
