package app.ads.core;

/**
 * fullSchema is null when the full schema class cannot be loaded or built. liteSchema is always
 * set.
 */
public final class SchemaRegistry {
    public static final InstanceSchema fullSchema;
    public static final InstanceSchema liteSchema;

    static {
        InstanceSchema schema = null;
        try {
            schema = (InstanceSchema) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            // The full schema class may be absent; it then stays null.
        }
        fullSchema = schema;
        liteSchema = new InstanceSchema();
    }
}
