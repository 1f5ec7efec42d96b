package app.events;

/**
 * Makes the scope in which a loop body runs for one value.
 */
public interface ScopeFactory {
  EvaluationScope apply(EventRecord record);
}
