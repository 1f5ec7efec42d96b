// Stand-in for outside code: the ads SDK's layout helper an overlay manager is built with (published
// under no usable name, so named here after its use). Nothing is called on it.
package app.ads.core;

public final class OverlayLayoutHelper {
}
