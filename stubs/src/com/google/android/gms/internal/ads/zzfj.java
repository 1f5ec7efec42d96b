// Stand-in for outside code: the ads SDK's decryption failure (not on the class path here).
package com.google.android.gms.internal.ads;

public class zzfj extends Exception {
    public zzfj(Throwable cause) {
        super(cause);
    }
}
