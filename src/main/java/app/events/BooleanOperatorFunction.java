/*
 * Implements NOT, AND and OR, registering their three operator codes in names and dispatching on
 * the code of the name it is called with. NOT evaluates its one argument and returns a new boolean
 * of the opposite truthiness. AND and OR short-circuit: when the first evaluated argument settles
 * the result, that record itself is returned rather than a boolean; otherwise the second argument
 * is evaluated and returned as is.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzbl;

import app.core.MathUtil;

import java.util.List;

public final class BooleanOperatorFunction extends BaseFunction {
  public BooleanOperatorFunction() {
    names.add(zzbl.zzb);
    names.add(zzbl.zzV);
    names.add(zzbl.zzY);
  }

  @Override
  public EventRecord apply(String name, EvaluationScope scope, List<EventRecord> args) {
    switch (MathUtil.typeOf(name)) {

      case zzV:
        MathUtil.checkArgs("NOT", 1, args);
        EventRecord arg = scope.evaluate(args.get(0));

        return new BooleanEventRecord(!arg.isTruthy());

      case zzb:
        MathUtil.checkArgs("AND", 2, args);
        EventRecord arg0 = scope.evaluate(args.get(0));

        if (!arg0.isTruthy()) {
          return arg0; // return first arg if not truthy
        }

        // The second argument is evaluated only here, so its value decides the result and its side
        // effects happen only when the first was truthy.
        return scope.evaluate(args.get(1));

      case zzY:
        MathUtil.checkArgs("OR", 2, args);
        EventRecord arg2 = scope.evaluate(args.get(0));

        if (arg2.isTruthy()) {
          return arg2; // return first arg if truthy
        }

        return scope.evaluate(args.get(1));

      default:
        // If unsupported returns, throw null raises a NullPointerException, so this branch never
        // returns a value.
        unsupported(name);
        throw null;
    }
  }
}
