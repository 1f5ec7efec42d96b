// Stand-in for outside code: the base of the cast analytics messages (published under no usable name, so
// named here after its use). A message writes itself with the served cast CodedOutputStream (zzkp);
// ApiUsageReport, AnalyticsHeader and AnalyticsEvent are its messages. serializedSize() is the serialized
// size, writeTo() writes the fields, Builder is the copy-on-write builder.
package castsession;

import com.google.android.gms.internal.cast.zzkp;

import java.io.IOException;

public abstract class AnalyticsMessage {
    public abstract int serializedSize();

    public abstract void writeTo(zzkp output) throws IOException;

    protected abstract AnalyticsMessage copy();

    static int nestedSize(int field, AnalyticsMessage message) {
        int size = message.serializedSize();
        return zzkp.zzaq(field) + zzkp.zzas(size) + size;
    }

    static void writeNested(zzkp output, int field, AnalyticsMessage message) throws IOException {
        output.zzd(field, 2);
        output.zzan(message.serializedSize());
        message.writeTo(output);
    }

    /** The builder: message is the one under construction, q tells that it was handed out by build(). */
    public static class Builder {
        public AnalyticsMessage message;
        public boolean q;

        public Builder(AnalyticsMessage message) {
            this.message = message;
        }

        /** Copies message so that a message already built stays as it was. */
        public void n() {
            this.message = this.message.copy();
        }

        public AnalyticsMessage build() {
            this.q = true;
            return this.message;
        }
    }
}
