package cast.framework.core;

import com.google.android.gms.internal.cast.g1_2;
import com.google.android.gms.internal.cast.i0_2;
import com.google.android.gms.internal.cast.zzkp;

import serialization.Serializer;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

public final class MessageSerializer implements Serializer {
    public static final Serializer INSTANCE = new MessageSerializer();

    @Override
    public final Object serialize(Object event) {
        // event must be an i0_2; a null passes the cast and is then rejected by requireNonNull.
        g1_2 emptyMessage = (i0_2) event;
        Objects.requireNonNull(emptyMessage);
        try {
            byte[] bytes = new byte[emptyMessage.c()];
            zzkp output = zzkp.zza(bytes);
            emptyMessage.f(output);
            if (output.zzik() == 0) {
                return bytes;
            } else {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked and kept as the cause. The fixed text is 12 +
            // 6 + 44 = 62 characters, plus 10 for "byte array".
            throw new RuntimeException(
                    new StringBuilder(emptyMessage.getClass().getName().length() + 62 + 10)
                            .append("Serializing ")
                            .append(emptyMessage.getClass().getName())
                            .append(" to a ")
                            .append("byte array")
                            .append(" threw an IOException (should never happen).")
                            .toString(),
                    e);
        }
    }
}
