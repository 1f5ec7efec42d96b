// Stand-in for a Google Play services measurement internal (a phenotype flag: a named value with a
// default, read from its flag source and parsed by the subclass). No published library holds this name.
package com.google.android.gms.internal.measurement;

import app.events.FlagFactory;

public abstract class x0_2<T> {
    private final FlagFactory factory;
    private final String name;
    private final T defaultValue;

    protected x0_2(FlagFactory factory, String name, T defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Parses the raw text of the flag; null when the text is not a valid value. */
    public abstract Object a(Object raw);

    /** The current value: the parsed text the source holds for the name, else the default. */
    @SuppressWarnings("unchecked")
    public T b() {
        String raw = factory.source.read(name);
        if (raw == null) {
            return defaultValue;
        }
        Object parsed = a(raw);
        return parsed == null ? defaultValue : (T) parsed;
    }

    /** The flag's name. */
    public String c() {
        return name;
    }
}
