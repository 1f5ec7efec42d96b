package app.events;

/**
 * Evaluates a subtree of a script in a scope.
 */
public interface Interpreter {
  EventRecord interpret(EvaluationScope scope, EventRecord subtree);
}
