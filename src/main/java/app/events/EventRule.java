package app.events;

import java.util.List;

/**
 * A script function value: called with a scope and its arguments.
 */
public interface EventRule {
  EventRecord evaluate(EvaluationScope scope, List<EventRecord> args);
}
