// Stand-in for a Google Play services measurement internal (the batch message that
// app.events.EventBatchBuilder builds: a list of event bundles). No published library holds this name.
package com.google.android.gms.internal.measurement;

import app.events.EventBatchBuilder;

public final class k0_2 extends h1_2<k0_2, EventBatchBuilder> {
    private static final k0_2 DEFAULT = register(k0_2.class, new k0_2());

    private k0_2() {
    }

    public static k0_2 t() {
        return DEFAULT;
    }

    /** Appends an event bundle. */
    public static void w(k0_2 batch, l0_2 event) {
        if (event == null) {
            throw new NullPointerException("event");
        }
        batch.<l0_2>list("events").add(event);
    }

    /** The first event bundle. */
    public l0_2 u() {
        return this.<l0_2>getList("events").get(0);
    }
}
