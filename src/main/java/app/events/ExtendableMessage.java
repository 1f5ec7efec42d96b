package app.events;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.h1_2;

public abstract class ExtendableMessage<
        MessageType extends ExtendableMessage<MessageType, BuilderType>, BuilderType>
    extends h1_2<MessageType, BuilderType>
    implements HasDescriptor {

  public f1_2 extensionRegistry;

  public ExtendableMessage() {
    // Reads the shared static value, then never completes normally.
    int value = f1_2.d;
    // Throwing null raises a NullPointerException, so construction never succeeds for any
    // subclass.
    throw null;
  }
}
