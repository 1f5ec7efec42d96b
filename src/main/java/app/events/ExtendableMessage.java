package app.events;

public abstract class ExtendableMessage<
        MessageType extends ExtendableMessage<MessageType, BuilderType>, BuilderType>
    extends GeneratedLiteMessage<MessageType, BuilderType>
    implements HasDescriptor {

  public ExtensionFieldSet extensionRegistry;

  public ExtendableMessage() {
    // Reads the shared static value, then never completes normally.
    int value = ExtensionFieldSet.emptyFieldCount;
    // Throwing null raises a NullPointerException, so construction never succeeds for any
    // subclass.
    throw null;
  }
}
