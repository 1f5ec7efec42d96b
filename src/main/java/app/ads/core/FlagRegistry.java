package app.ads.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the flag store; a flag with no value set reads as its default.
 */
public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Store store = new Store();

    public static final class Store {
        public final Map<String, Object> values = new ConcurrentHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T read(Flag<T> flag) {
            Object value = values.get(flag.name);
            return value == null ? flag.defaultValue : (T) value;
        }
    }
}
