/*
 * Wraps one Job in a final field; it adds no behavior.
 */
package app.ads.core;

/**
 * Holds a job.
 */
public final class JobHolder {
    public final Job job;

    public JobHolder(Job job) {
        this.job = job;
    }
}
