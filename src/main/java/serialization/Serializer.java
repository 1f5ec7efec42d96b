package serialization;

/**
 * Turns a value into its serialized form.
 */
public interface Serializer {
    Object serialize(Object value);
}
