package app.ads.core;

/**
 * Publishes the inspector info into a web view.
 */
public final class InspectorPublisher {
    public final ScriptHost webView;
    public final InspectorInfo info;

    public InspectorPublisher(ScriptHost webView, InspectorInfo info) {
        this.webView = webView;
        this.info = info;
    }
}
