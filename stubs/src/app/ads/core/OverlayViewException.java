// Stand-in for outside code: the ads SDK's failure to build an overlay view
// (not on the class path here, so named here after its use).
package app.ads.core;

public class OverlayViewException extends Exception {
    public OverlayViewException(String message) {
        super(message);
    }
}
