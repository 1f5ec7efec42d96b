// Stand-in for the MoPub SDK's resource class (the SDK is not available here): its ids are the
// app's own, as in a merged build where library and app share one id space.
package com.mopub.mobileads;

public final class R {
    public static final class id extends il.co.belvirio.podcasts.R.id {}
}
