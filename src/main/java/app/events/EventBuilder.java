/*
 * Fluent builder for the l0_2 event message; both constructors start it from l0_2.A1(), and the
 * marker argument is unused. Each mutating method first checks the flag q. When q is set, the
 * method calls p() and clears q, so p() runs at most once until q is set again. It then passes the
 * held message p, cast to l0_2, and the argument to one static l0_2 method, and returns this for
 * chaining. Getters read p directly and skip the q check. Nested builders are turned into values
 * with n() before being stored, and the list getters return read-only views.
 */
package app.events;

import app.core.BuilderMarker;
import com.google.android.gms.internal.measurement.l0_2;

import java.util.Collections;
import java.util.List;

public final class EventBuilder extends LiteMessageBuilder<l0_2, EventBuilder>
{
    public EventBuilder()
    {
        super(l0_2.A1());
    }

    public EventBuilder(BuilderMarker marker)
    {
        super(l0_2.A1());
    }

    /**
     * In this and every mutator the q check must stay ahead of the l0_2 call, so the change is
     * made only after p() has run; reversing the two would let the first mutation land before p().
     */
    public final EventBuilder setCreatedAt(long value)
    {
        if(q) {
            p();
            q = false;
        }

        l0_2.Q((l0_2) p, value);
        return this;
    }

    /**
     * Goes through the same q check as the setters, so a clear made as the first call on a fresh
     * builder also triggers p().
     */
    public final EventBuilder clearCreatedAt()
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.G0((l0_2) p);
        return this;
    }

    public final EventBuilder setUpdatedAt(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.k0((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearUpdatedAt()
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.E0((l0_2) p);
        return this;
    }

    /**
     * String arguments are handed to l0_2 as given; this class does no null or empty check on
     * them.
     */
    public final EventBuilder setName(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.t0((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearName()
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.T((l0_2) p);
        return this;
    }

    public final EventBuilder setCount(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.Y((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearCount()
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.j0((l0_2) p);
        return this;
    }

    /**
     * Takes an int, unlike the long timing and counting setters, so a long argument needs an
     * explicit narrowing cast at the call site.
     */
    public final EventBuilder setIndex(int value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.w0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setOrigin(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.J0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setLevel(int value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.z0((l0_2) p, value);
        return this;
    }

    public final EventBuilder resetState()
    {
        if(q) {
            p();
            q = false;
        }
        final l0_2 event = (l0_2) p;
        int state = l0_2.zza;
        // Always fails with a NullPointerException
        throw null;
    }

    public final EventBuilder setTag(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.M((l0_2) p, value);
        return this;
    }

    public final EventBuilder setStartTime(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.P((l0_2) p, value);
        return this;
    }

    public final EventBuilder setEndTime(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.I((l0_2) p, value);
        return this;
    }

    public final EventBuilder setDuration(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.C0((l0_2) p, value);
        return this;
    }

    /**
     * The param builder is finished with n() at call time and cast to EventParam, so a builder
     * whose n() returns another type fails with ClassCastException; limits on index are left to
     * l0_2.L.
     */
    public final EventBuilder setParamAt(int index, EventParamBuilder value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.L((l0_2) p, index, (EventParam) value.n());
        return this;
    }

    public final EventBuilder setKey(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.g0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setValue(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.s0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setSource(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.c0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setSequence(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.P0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setCategory(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.a0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setEnabled(boolean value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.U((l0_2) p, value);
        return this;
    }

    public final EventBuilder setAction(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.I0((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearAction()
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.H0((l0_2) p);
        return this;
    }

    public final EventBuilder setOffset(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.F0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setLimit(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.D0((l0_2) p, value);
        return this;
    }

    /**
     * Like every getter here, reads from p without the q check, so calling it never runs p() or
     * clears q.
     */
    public final int getCount()
    {
        return ((l0_2) p).i1();
    }

    public final EventBuilder clearParams()
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.i0((l0_2) p);
        return this;
    }

    public final EventBuilder setDomain(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.S((l0_2) p, value);
        return this;
    }

    public final EventBuilder setPriority(int value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.K((l0_2) p, value);
        return this;
    }

    public final EventBuilder setSampled(boolean value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.d0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setWindow(long value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.B0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setVersion(int value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.L0((l0_2) p, value);
        return this;
    }

    /**
     * Same shape as setParamAt, but takes a finished EventItem value instead of a builder.
     */
    public final EventBuilder setItemAt(int index, EventItem value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.x0((l0_2) p, index, value);
        return this;
    }

    public final EventBuilder setLabel(String value)
    {
        if(q) {
            p();
            q = false;
        }
        l0_2.K0((l0_2) p, value);
        return this;
    }

    /**
     * Reads one EventItem by position through B1 with no range check in this class; getItems gives
     * the whole list as a view.
     */
    public final EventItem getItemAt(int index)
    {
        return ((l0_2) p).B1(index);
    }

    public final String getTitle()
    {
        return ((l0_2) p).D1();
    }

    public final String getSourceName()
    {
        return ((l0_2) p).y();
    }

    public final String getAlias()
    {
        return ((l0_2) p).z();
    }

    /**
     * Wraps G() in Collections.unmodifiableList, so add or remove through the result throws
     * UnsupportedOperationException, while later changes to the underlying list still show through
     * the view.
     */
    public final List<EventParam> getParams()
    {
        return Collections.unmodifiableList(((l0_2) p).G());
    }

    /**
     * Same read-only view as getParams, over the list returned by H().
     */
    public final List<EventItem> getItems()
    {
        return Collections.unmodifiableList(((l0_2) p).H());
    }

    public final int getPriority()
    {
        return ((l0_2) p).m1();
    }

    public final long getTimestamp()
    {
        return ((l0_2) p).r1();
    }

    public final long getLastValue()
    {
        return ((l0_2) p).v1();
    }

    /**
     * Reads one EventParam by position through y1, with no range check in this class.
     */
    public final EventParam getParam(int index)
    {
        return ((l0_2) p).y1(index);
    }

    /**
     * Passes the iterable to l0_2.e0 as given, with no copy or element check here; an empty
     * iterable still runs the q check.
     */
    public final EventBuilder addAllParams(Iterable<? extends EventParamSet> iterable)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.e0((l0_2) p, iterable);
        return this;
    }

    /**
     * Takes EventParam elements, the type getParams returns, although getItems holds EventItem.
     */
    public final EventBuilder addAllItems(Iterable<? extends EventParam> iterable)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.u0((l0_2) p, iterable);
        return this;
    }

    /**
     * Takes boxed Integer elements and hands the iterable to l0_2.N as given.
     */
    public final EventBuilder addAllIndexes(Iterable<? extends Integer> iterable)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.N((l0_2) p, iterable);
        return this;
    }

    /**
     * Finishes the param builder with n() and casts the result to EventParam, then appends it
     * through l0_2.O, whereas setParamAt places it at an index.
     */
    public final EventBuilder addParam(EventParamBuilder eventParamBuilder)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.O((l0_2) p, (EventParam) eventParamBuilder.n());
        return this;
    }

    /**
     * Shares l0_2.y0 with addItemValue; this variant first finishes the item builder with n() and
     * casts to EventItem, and a mismatch fails with ClassCastException.
     */
    public final EventBuilder addItemBuilder(EventItemBuilder itemBuilder)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.y0((l0_2) p, (EventItem) itemBuilder.n());
        return this;
    }

    public final EventBuilder setOwner(String value)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.N0((l0_2) p, value);
        return this;
    }

    /**
     * Appends an already built EventItem through the same l0_2.y0 call as addItemBuilder, without
     * an n() step.
     */
    public final EventBuilder addItemValue(EventItem value)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.y0((l0_2) p, value);
        return this;
    }

    public final EventBuilder setHost(String value)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.W((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearItems()
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.X((l0_2) p);
        return this;
    }

    public final EventBuilder clearAlias()
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.f0((l0_2) p);
        return this;
    }

    public final EventBuilder setRegion(String value)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.M0((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearSequence()
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.J((l0_2) p);
        return this;
    }

    public final EventBuilder setToken(String value)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.O0((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearPriority()
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.v0((l0_2) p);
        return this;
    }

    public final EventBuilder setBatchSize(int value)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.h0((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearBatchSize()
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.b0((l0_2) p);
        return this;
    }

    public final EventBuilder setShard(int value)
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.Z((l0_2) p, value);
        return this;
    }

    public final EventBuilder clearShard()
    {
        if(q) {
            p();
            q =false;
        }
        l0_2.V((l0_2) p);
        return this;
    }
}
