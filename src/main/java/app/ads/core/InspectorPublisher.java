package app.ads.core;

import com.google.android.gms.internal.ads.gc_2;

/**
 * Publishes the inspector info into a web view.
 */
public final class InspectorPublisher {
    public final ScriptHost webView;
    public final gc_2 info;

    public InspectorPublisher(ScriptHost webView, gc_2 info) {
        this.webView = webView;
        this.info = info;
    }
}
