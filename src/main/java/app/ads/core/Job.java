package app.ads.core;

import java.util.concurrent.ExecutorService;

/**
 * A job whose steps run on its executor; step(input) is one step.
 */
public abstract class Job {
    public final ExecutorService executor;

    protected Job(ExecutorService executor) {
        this.executor = executor;
    }

    protected abstract void step(Object input);
}
