// Stand-in for a Google Play services measurement internal (the event bundle message that
// app.events.EventBuilder builds: static mutators that set, add to or clear its fields, and getters).
// No published library holds this name.
package com.google.android.gms.internal.measurement;

import app.events.EventBuilder;
import app.events.EventItem;
import app.events.EventParam;
import app.events.EventParamSet;
import app.events.GeneratedLiteMessage;

import java.util.List;

public final class l0_2 extends GeneratedLiteMessage<l0_2, EventBuilder> {
    /** The number of the message's first field. */
    public static final int zza = 1;

    private static final l0_2 DEFAULT = register(l0_2.class, new l0_2());

    private l0_2() {
    }

    public static l0_2 A1() {
        return DEFAULT;
    }

    public static void Q(l0_2 m, long value) { m.set("createdAt", value); }
    public static void G0(l0_2 m) { m.clear("createdAt"); }
    public static void k0(l0_2 m, long value) { m.set("updatedAt", value); }
    public static void E0(l0_2 m) { m.clear("updatedAt"); }
    public static void t0(l0_2 m, String value) { m.set("name", value); }
    public static void T(l0_2 m) { m.clear("name"); }
    public static void Y(l0_2 m, long value) { m.set("count", value); }
    public static void j0(l0_2 m) { m.clear("count"); }
    public static void w0(l0_2 m, int value) { m.set("index", value); }
    public static void J0(l0_2 m, String value) { m.set("origin", value); }
    public static void z0(l0_2 m, int value) { m.set("level", value); }
    public static void M(l0_2 m, String value) { m.set("tag", value); }
    public static void P(l0_2 m, long value) { m.set("startTime", value); }
    public static void I(l0_2 m, long value) { m.set("endTime", value); }
    public static void C0(l0_2 m, long value) { m.set("duration", value); }
    public static void g0(l0_2 m, String value) { m.set("key", value); }
    public static void s0(l0_2 m, String value) { m.set("value", value); }
    public static void c0(l0_2 m, String value) { m.set("source", value); }
    public static void P0(l0_2 m, long value) { m.set("sequence", value); }
    public static void J(l0_2 m) { m.clear("sequence"); }
    public static void a0(l0_2 m, String value) { m.set("category", value); }
    public static void U(l0_2 m, boolean value) { m.set("enabled", value); }
    public static void I0(l0_2 m, String value) { m.set("action", value); }
    public static void H0(l0_2 m) { m.clear("action"); }
    public static void F0(l0_2 m, long value) { m.set("offset", value); }
    public static void D0(l0_2 m, long value) { m.set("limit", value); }
    public static void S(l0_2 m, String value) { m.set("domain", value); }
    public static void K(l0_2 m, int value) { m.set("priority", value); }
    public static void v0(l0_2 m) { m.clear("priority"); }
    public static void d0(l0_2 m, boolean value) { m.set("sampled", value); }
    public static void B0(l0_2 m, long value) { m.set("window", value); }
    public static void L0(l0_2 m, int value) { m.set("version", value); }
    public static void K0(l0_2 m, String value) { m.set("label", value); }
    public static void N0(l0_2 m, String value) { m.set("owner", value); }
    public static void W(l0_2 m, String value) { m.set("host", value); }
    public static void f0(l0_2 m) { m.clear("alias"); }
    public static void M0(l0_2 m, String value) { m.set("region", value); }
    public static void O0(l0_2 m, String value) { m.set("token", value); }
    public static void h0(l0_2 m, int value) { m.set("batchSize", value); }
    public static void b0(l0_2 m) { m.clear("batchSize"); }
    public static void Z(l0_2 m, int value) { m.set("shard", value); }
    public static void V(l0_2 m) { m.clear("shard"); }

    public static void L(l0_2 m, int index, EventParam value) { m.<EventParam>list("params").set(index, value); }
    public static void O(l0_2 m, EventParam value) { m.<EventParam>list("params").add(value); }
    public static void u0(l0_2 m, Iterable<? extends EventParam> values) { addAll(m.<EventParam>list("params"), values); }
    public static void i0(l0_2 m) { m.clear("params"); }
    public static void e0(l0_2 m, Iterable<? extends EventParamSet> values) { addAll(m.<EventParamSet>list("paramSets"), values); }
    public static void x0(l0_2 m, int index, EventItem value) { m.<EventItem>list("items").set(index, value); }
    public static void y0(l0_2 m, EventItem value) { m.<EventItem>list("items").add(value); }
    public static void X(l0_2 m) { m.clear("items"); }
    public static void N(l0_2 m, Iterable<? extends Integer> values) { addAll(m.<Integer>list("indexes"), values); }

    private static <E> void addAll(List<E> list, Iterable<? extends E> values) {
        for (E value : values) {
            if (value == null) {
                throw new NullPointerException("element");
            }
            list.add(value);
        }
    }

    /** The number of params. */
    public int i1() { return G().size(); }
    public List<EventParam> G() { return getList("params"); }
    public EventParam y1(int index) { return G().get(index); }
    public List<EventItem> H() { return getList("items"); }
    public EventItem B1(int index) { return H().get(index); }
    /** The title is the event's name. */
    public String D1() { return (String) get("name", ""); }
    public String y() { return (String) get("source", ""); }
    public String z() { return (String) get("alias", ""); }
    public int m1() { return (Integer) get("priority", 0); }
    /** The timestamp is the creation time. */
    public long r1() { return (Long) get("createdAt", 0L); }
    public long v1() { return (Long) get("lastValue", 0L); }
}
