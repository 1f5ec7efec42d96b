/*
 * Pairs a queue of untyped items with a Sink, whose accept takes one item at a time.
 */
package app.ads.core;

import java.util.Queue;

/**
 * Drains a queue into a sink.
 */
public final class QueueDrainer {
    public final Queue<Object> queue;
    public final Sink sink;

    public QueueDrainer(Queue<Object> queue, Sink sink) {
        this.queue = queue;
        this.sink = sink;
    }

    public interface Sink {
        void accept(Object item);
    }
}
