/*
 * Tests the event-script runtime: the AND, OR and NOT operator function, sorting records with
 * EventComparator, and variable scoping with ScopedVariableSetter plus statement lists. The root
 * scope's evaluator records every subtree it is asked to evaluate and returns it unchanged. As a
 * result, literals stand for their own values, and the evaluated list shows which operands were
 * actually evaluated.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class EventScriptTest {
  /** A number value; script literals evaluate to themselves. */
  private static EventRecord num(final double n) {
    return new EventRecord() {
      // A number record is truthy exactly when it is non-zero. Its string form is Java's double
      // text, such as "2.0", which the default comparator sorts by.
      @Override public boolean isTruthy() { return n != 0; }
      @Override public String stringValue() { return String.valueOf(n); }
      @Override public Double numberValue() { return n; }
    };
  }

  /**
   * An operand appears here only if an operator evaluated it.
   */
  private final List<EventRecord> evaluated = new ArrayList<>();
  private final EvaluationScope root = new EvaluationScope(null, (scope, subtree) -> {
    evaluated.add(subtree);
    return subtree;
  });

  @Test
  public void andOrNotShortCircuitAndReturnOperands() {
    BooleanOperatorFunction f = new BooleanOperatorFunction();
    EventRecord yes = new BooleanEventRecord(true);
    EventRecord no = new BooleanEventRecord(false);
    EventRecord two = num(2);

    // AND stops at a falsy first operand and returns it, and OR stops at a truthy one.
    assertSame(no, f.apply("AND", root, Arrays.asList(no, two)));
    assertSame(yes, f.apply("OR", root, Arrays.asList(yes, two)));
    // Only the two first operands were evaluated, so the second operands of the short-circuited
    // calls never reached the evaluator.
    assertEquals(Arrays.asList(no, yes), evaluated);
    // When the first operand does not decide, the second operand itself comes back rather than a
    // boolean.
    assertSame(two, f.apply("AND", root, Arrays.asList(yes, two)));
    assertSame(two, f.apply("OR", root, Arrays.asList(no, two)));
    assertFalse(f.apply("NOT", root, Collections.singletonList(two)).isTruthy());
    // 2 is truthy, so NOT gives falsy, while UNDEFINED is falsy, so NOT gives truthy.
    assertTrue(f.apply("NOT", root, Collections.singletonList(EventRecord.UNDEFINED)).isTruthy());

    // AND needs two operands, and a single one is rejected.
    assertThrows(IllegalArgumentException.class, () -> f.apply("AND", root, Collections.singletonList(yes)));
    assertThrows(IllegalArgumentException.class, () -> f.apply("ADD", root, Arrays.asList(yes, no)));
    // XOR is rejected too; the function knows just the three names counted below.
    assertThrows(IllegalArgumentException.class, () -> f.apply("XOR", root, Arrays.asList(yes, no)));
    assertEquals(3, f.names.size());
  }

  @Test
  public void comparatorPutsUndefinedLastAndUsesTheRule() {
    EventRecord a = num(1);
    EventRecord b = num(10);
    EventRecord c = num(2);
    List<EventRecord> list = new ArrayList<>(Arrays.asList(EventRecord.UNDEFINED, c, b, a));
    // A null rule falls back to comparing string values, with UNDEFINED placed after every defined
    // record.
    Collections.sort(list, new EventComparator(null, root));
    assertEquals(Arrays.asList(a, b, c, EventRecord.UNDEFINED), list); // as text: "1.0" < "10.0" < "2.0"

    // The rule's number, truncated toward zero, is the order: descending, but 1 and 2 give
    // (1 - 2) / 2 = -0.5, which truncates to 0, so they keep their places.
    EventRule descending = (scope, args) -> num((args.get(1).numberValue() - args.get(0).numberValue()) / 2);
    // For 1 against 10 the rule gives (10 - 1) / 2 = 4.5, which truncates to 4, so 1 moves after
    // 10. Collections.sort is stable, so the tie between 1 and 2 keeps their order.
    Collections.sort(list, new EventComparator(descending, root));
    assertEquals(Arrays.asList(b, a, c, EventRecord.UNDEFINED), list);
  }

  @Test
  public void scopedVariableIsAConstantOfAChildScope() {
    EventRecord outer = num(1);
    EventRecord bound = num(2);
    root.define("x", outer);
    root.define("y", outer);

    // apply binds "x" to bound in a new child of root.
    EvaluationScope child = new ScopedVariableSetter(root, "x").apply(bound);
    assertSame(bound, child.resolve("x"));
    child.define("x", num(3));
    // Both define and assign of the bound name are ignored without an error, so x stays bound.
    child.assign("x", num(4));
    assertSame(bound, child.resolve("x"));
    // The binding shadows root's x rather than replacing it.
    assertSame(outer, root.resolve("x"));

    child.assign("y", bound); // an outer variable is updated where it lives
    assertSame(bound, root.resolve("y"));
    // Resolving a name that no scope defines throws.
    assertThrows(IllegalArgumentException.class, () -> root.resolve("z"));

    // A statement list stops at its first return.
    EventRecord ret = new ReturnRecord(bound);
    // The ReturnRecord itself, not the value it wraps, is the result, and the null entry before it
    // does not end the list.
    assertSame(ret, root.evaluateStatements(new RecordArray(Arrays.asList(outer, null, ret, num(5)))));
    // An empty statement list yields UNDEFINED.
    assertSame(EventRecord.UNDEFINED, root.evaluateStatements(new RecordArray(Collections.<EventRecord>emptyList())));
  }
}
