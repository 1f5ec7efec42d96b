/*
 * Turns an analytics event into a byte array whose length is exactly the event's reported
 * serialized size, writing through an output wrapped around that array. One shared instance serves
 * all callers.
 */
package cast.framework.core;

import castsession.AnalyticsEvent;
import castsession.AnalyticsMessage;

import com.google.android.gms.internal.cast.zzkp;

import serialization.Serializer;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

public final class MessageSerializer implements Serializer {
    public static final Serializer INSTANCE = new MessageSerializer();

    @Override
    public final Object serialize(Object event) {
        // event must be an AnalyticsEvent; a null passes the cast and is then rejected by requireNonNull.
        AnalyticsMessage emptyMessage = (AnalyticsEvent) event;
        Objects.requireNonNull(emptyMessage);
        try {
            // The buffer is sized up front, so writeTo has to produce exactly serializedSize()
            // bytes.
            byte[] bytes = new byte[emptyMessage.serializedSize()];
            zzkp output = zzkp.zza(bytes);
            emptyMessage.writeTo(output);
            // A nonzero result is treated as a short write and raises IllegalStateException
            // instead of returning a partly filled array.
            if (output.zzik() == 0) {
                return bytes;
            } else {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception that names the event class. The
            // capacity is the name length plus 72, which is exactly the fixed text: 12 + 6 + 10 +
            // 44 characters.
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
