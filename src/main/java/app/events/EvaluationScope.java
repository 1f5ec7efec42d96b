/*
 * Holds the variables of one level in a nested scope chain; lookups walk from a scope up through
 * its parents until the name is found. Children share the interpreter, so every level evaluates
 * with the same rules. Names in constants are write-protected in that scope: define and assign
 * ignore them, and a null record deletes a variable instead of storing null.
 */
package app.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EvaluationScope {
  public final EvaluationScope parent;
  public final Interpreter interpreter;
  public final Map<String, EventRecord> variables;
  public final Map<String, Boolean> constants;

  public EvaluationScope(EvaluationScope parent, Interpreter interpreter) {
    this.variables = new HashMap<>();
    this.constants = new HashMap<>();
    this.parent = parent;
    this.interpreter = interpreter;
  }

  public EvaluationScope createChild() {
    return new EvaluationScope(this, interpreter);
  }

  public EventRecord evaluate(EventRecord subtree) {
    return interpreter.interpret(this, subtree);
  }

  /**
   * Runs the filled slots in the order filledIndexes gives and returns the last value; a
   * ReturnRecord stops the loop and is returned itself. An array with no filled slots yields
   * UNDEFINED.
   */
  public EventRecord evaluateStatements(RecordArray statements) {
    EventRecord ret = EventRecord.UNDEFINED;

    Iterator<Integer> iterator = statements.filledIndexes();
    while (iterator.hasNext()) {
      int slot = iterator.next().intValue();
      ret = interpreter.interpret(this, statements.get(slot));

      if (ret instanceof ReturnRecord) {
        break;
      }
    }

    return ret;
  }

  /**
   * A variable in a nearer scope hides one of the same name further up; only a name absent from
   * every scope up to the root throws.
   */
  public EventRecord resolve(String name) {
    if (variables.containsKey(name)) {
      return variables.get(name);
    } else if (parent == null) {
      throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    return parent.resolve(name);
  }

  /**
   * Always writes into this scope, shadowing any outer variable of the same name.
   */
  public void define(String name, EventRecord record) {
    if (constants.containsKey(name)) {
      return; // do not define variable because its a constant
    } else if (record == null) {
      variables.remove(name); // remove variable
      return;
    }

    variables.put(name, record);
  }

  /**
   * Unlike define, this updates the nearest enclosing scope that already holds the name, and the
   * constants check then runs in that scope; the variable is created here only when neither this
   * scope nor any ancestor has it.
   */
  public void assign(String name, EventRecord record) {
    if (!variables.containsKey(name)) {
      if (parent != null && parent.isDefined(name)) {
        parent.assign(name, record);
        return;
      }
    }

    if (constants.containsKey(name)) {
      return; // do not assign variable because its a constant
    } else if (record == null) {
      variables.remove(name); // remove variable
      return;
    }

    variables.put(name, record);
  }

  public boolean isDefined(String name) {
    if (variables.containsKey(name)) {
      return true;
    } else if (parent != null) {
      return parent.isDefined(name);
    }

    return false;
  }
}
