// Stand-in for a Google Play services measurement internal (the lite protobuf generated message: a
// default instance per class, mutable copies for builders, and the dynamic method that gives its
// message info). Its fields are kept by name. Published under no usable name, so named
// here after its use.
package app.events;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedLiteMessage<M, B> implements LiteMessage {
    private static final Map<Class<?>, GeneratedLiteMessage<?, ?>> DEFAULTS = new ConcurrentHashMap<>();

    private final Map<String, Object> fields = new LinkedHashMap<>();

    protected static <T extends GeneratedLiteMessage<?, ?>> T register(Class<T> type, T defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
        return defaultInstance;
    }

    /** The default instance of a message class. */
    public static GeneratedLiteMessage getDefaultInstance(Class<? extends GeneratedLiteMessage> type) {
        try {
            Class.forName(type.getName(), true, type.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        GeneratedLiteMessage<?, ?> instance = DEFAULTS.get(type);
        if (instance == null) {
            throw new IllegalStateException("No default instance for " + type.getName());
        }
        return instance;
    }

    /** 3: the message info, 4: a new mutable copy, 6: the default instance. */
    public Object dynamicMethod(int method, Object arg0, Object arg1) {
        switch (method) {
            case 3:
                final GeneratedLiteMessage<?, ?> defaultInstance = getDefaultInstance(getClass());
                return (MessageInfo) () -> defaultInstance;
            case 4:
                return copy();
            case 6:
                return getDefaultInstance(getClass());
            default:
                throw new UnsupportedOperationException("method " + method);
        }
    }

    @SuppressWarnings("unchecked")
    M copy() {
        try {
            Constructor<?> constructor = getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            GeneratedLiteMessage<M, B> copy = (GeneratedLiteMessage<M, B>) constructor.newInstance();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                Object value = field.getValue();
                copy.fields.put(field.getKey(), value instanceof List ? new ArrayList<>((List<?>) value) : value);
            }
            return (M) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected final Object get(String name, Object defaultValue) {
        Object value = fields.get(name);
        return value == null ? defaultValue : value;
    }

    protected final void set(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        fields.put(name, value);
    }

    protected final void clear(String name) {
        fields.remove(name);
    }

    /** The list held under name, empty when there is none. */
    @SuppressWarnings("unchecked")
    protected final <E> List<E> getList(String name) {
        Object value = fields.get(name);
        return value == null ? Collections.<E>emptyList() : (List<E>) value;
    }

    /** The list held under name for changing, created when there is none. */
    @SuppressWarnings("unchecked")
    protected final <E> List<E> list(String name) {
        Object value = fields.get(name);
        if (value == null) {
            value = new ArrayList<E>();
            fields.put(name, value);
        }
        return (List<E>) value;
    }
}
