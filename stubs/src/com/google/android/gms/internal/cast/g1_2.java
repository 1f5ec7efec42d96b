// Stand-in for outside code: the base of the cast analytics messages (a name in no published library).
// A message writes itself with the served cast CodedOutputStream (zzkp); a0_2, d0_2 and i0_2 are its
// messages. c() is the serialized size, f() writes the fields, a_2 is the copy-on-write builder.
package com.google.android.gms.internal.cast;

import java.io.IOException;

public abstract class g1_2 {
    public abstract int c();

    public abstract void f(zzkp output) throws IOException;

    protected abstract g1_2 copy();

    static int nestedSize(int field, g1_2 message) {
        int size = message.c();
        return zzkp.zzaq(field) + zzkp.zzas(size) + size;
    }

    static void writeNested(zzkp output, int field, g1_2 message) throws IOException {
        output.zzd(field, 2);
        output.zzan(message.c());
        message.f(output);
    }

    /** The builder: p is the message under construction, q tells that p was handed out by p(). */
    public static class a_2 {
        public g1_2 p;
        public boolean q;

        public a_2(g1_2 message) {
            this.p = message;
        }

        /** Copies p so that a message already built stays as it was. */
        public void n() {
            this.p = this.p.copy();
        }

        public g1_2 p() {
            this.q = true;
            return this.p;
        }
    }
}
