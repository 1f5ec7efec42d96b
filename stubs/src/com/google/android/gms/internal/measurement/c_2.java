// Stand-in for a Google Play services measurement internal (an array value of the event-script
// interpreter: slots that may be empty, holding statements or values). No published library holds this name.
package com.google.android.gms.internal.measurement;

import app.events.EventRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class c_2 {
    private final List<EventRecord> slots;

    public c_2(List<EventRecord> slots) {
        this.slots = new ArrayList<>(slots);
    }

    /** The indexes of the filled slots, in order. */
    public Iterator<Integer> u() {
        List<Integer> filled = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i) != null) {
                filled.add(i);
            }
        }
        return filled.iterator();
    }

    /** The value in a slot. */
    public EventRecord s(int slot) {
        return slots.get(slot);
    }
}
