/*
 * For each record, creates a child of the captured scope that holds the record under a fixed name
 * marked constant, so code in that child cannot redefine or reassign it.
 */
package app.events;

public final class ScopedVariableSetter implements ScopeFactory {
  public final String variableName;
  public final EvaluationScope scope;

  public ScopedVariableSetter(EvaluationScope scope, String variableName) {
    this.scope = scope;
    this.variableName = variableName;
  }

  @Override
  public EvaluationScope apply(EventRecord record) {
    EvaluationScope subscope = scope.createChild();

    subscope.define(variableName, record);
    // The name is marked only after define, since define skips constant names; with a null record
    // nothing is stored, yet the name is still locked here.
    subscope.constants.put(variableName, true);

    return subscope;
  }
}
