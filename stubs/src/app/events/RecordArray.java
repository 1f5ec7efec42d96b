// Stand-in for a Google Play services measurement internal (an array value of the event-script
// interpreter: slots that may be empty, holding statements or values). Published under no usable name,
// so named here after its use.
package app.events;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecordArray {
    private final List<EventRecord> slots;

    public RecordArray(List<EventRecord> slots) {
        this.slots = new ArrayList<>(slots);
    }

    /** The indexes of the filled slots, in order. */
    public Iterator<Integer> filledIndexes() {
        List<Integer> filled = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            if (slots.get(i) != null) {
                filled.add(i);
            }
        }
        return filled.iterator();
    }

    /** The value in a slot. */
    public EventRecord get(int slot) {
        return slots.get(slot);
    }
}
