// Stand-in for a Google Play services measurement internal (a phenotype flag: a named value with a
// default, read from its flag source and parsed by the subclass). Published under no usable name, so
// named here after its use (and the log tag of its parsers).
package app.events;

public abstract class PhenotypeFlag<T> {
    private final FlagFactory factory;
    private final String name;
    private final T defaultValue;

    protected PhenotypeFlag(FlagFactory factory, String name, T defaultValue) {
        this.factory = factory;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /** Parses the raw text of the flag; null when the text is not a valid value. */
    public abstract Object parse(Object raw);

    /** The current value: the parsed text the source holds for the name, else the default. */
    @SuppressWarnings("unchecked")
    public T get() {
        String raw = factory.source.read(name);
        if (raw == null) {
            return defaultValue;
        }
        Object parsed = parse(raw);
        return parsed == null ? defaultValue : (T) parsed;
    }

    /** The flag's name. */
    public String getName() {
        return name;
    }
}
