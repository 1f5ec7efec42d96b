package app.ads.core;

/**
 * A named flag with its default; get() reads it from the flag registry.
 */
public final class Flag<T> {
    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return FlagRegistry.instance.store.read(this);
    }
}
