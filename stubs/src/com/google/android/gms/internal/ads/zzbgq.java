// Stand-in for outside code: the ads SDK's failure to build an overlay view (not on the class path here).
package com.google.android.gms.internal.ads;

public class zzbgq extends Exception {
    public zzbgq(String message) {
        super(message);
    }
}
