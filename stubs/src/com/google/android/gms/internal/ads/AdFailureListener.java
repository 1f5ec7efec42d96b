// Stand-in for outside code: an ads SDK listener told of a failed load (Y takes the error, see d9_2.r).
package com.google.android.gms.internal.ads;

public interface AdFailureListener {
    void Y(Object error);
}
