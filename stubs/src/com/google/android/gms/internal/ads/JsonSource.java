// Stand-in for outside code: an ads SDK part that describes itself as JSON (a() gives the value).
package com.google.android.gms.internal.ads;

public interface JsonSource {
    Object a();
}
