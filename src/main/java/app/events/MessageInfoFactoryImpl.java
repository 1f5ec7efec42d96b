/*
 * Serves MessageInfo only for GeneratedLiteMessage subclasses, read from each class's default
 * instance; isSupported applies the same subclass test.
 */
package app.events;

public final class MessageInfoFactoryImpl implements MessageInfoFactory
{
    public static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl();

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls)
    {
        // Rejects any other class with IllegalArgumentException before any lookup.
        if (!GeneratedLiteMessage.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
        }

        try {
            // Calls dynamicMethod(3, null, null) on the default instance; any exception, including
            // a failed cast to MessageInfo, is rethrown as a RuntimeException naming the class.
            return (MessageInfo) GeneratedLiteMessage.getDefaultInstance(cls.asSubclass(GeneratedLiteMessage.class)).dynamicMethod(3, null, null);
        }
        catch (Exception e) {
            throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
        }
    }

    @Override
    public final boolean isSupported(Class<?> cls)
    {
        return GeneratedLiteMessage.class.isAssignableFrom(cls);
    }
}
