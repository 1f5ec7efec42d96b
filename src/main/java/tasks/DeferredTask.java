package tasks;

/**
 * A task run later.
 */
public interface DeferredTask {
    void execute();
}
