/*
 * Orders EventRecords so that PlaceholderRecords go after all others, and two placeholders compare
 * as equal. When rule is null, other pairs compare by stringValue in natural String order.
 * Otherwise rule is evaluated in context on the list [a, b], and its number, passed through
 * MathUtil.toInteger and cast to int, is the result.
 */
package app.events;

import app.core.MathUtil;

import java.util.Arrays;
import java.util.Comparator;

public final class EventComparator implements Comparator<EventRecord>
{
    public final EventRule rule;
    public final EvaluationScope context;

    public EventComparator(final EventRule rule, EvaluationScope context)
    {
        this.rule = rule;
        this.context = context;
    }

    @Override
    public final int compare(EventRecord a, EventRecord b)
    {
        boolean caA = a instanceof PlaceholderRecord;
        boolean caB = b instanceof PlaceholderRecord;
        if (caA && caB) {
            return 0;
        }

        // Placeholder records sort after all others
        if (caA) {
            return 1;
        }

        if (caB) {
            return -1;
        }

        if (rule == null) {
            return a.stringValue().compareTo(b.stringValue());
        }
        else {
            return (int) MathUtil.toInteger(
                    rule.evaluate(context, Arrays.asList(a, b))
                            .numberValue().doubleValue()
            );
        }
    }
}
