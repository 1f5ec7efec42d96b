package app.ads.core;

import java.util.Queue;
import java.util.function.Consumer;

/**
 * Drains a queue into a sink.
 */
public final class QueueDrainer {
    public final Queue<Object> queue;
    public final Consumer<Object> sink;

    public QueueDrainer(Queue<Object> queue, Consumer<Object> sink) {
        this.queue = queue;
        this.sink = sink;
    }
}
