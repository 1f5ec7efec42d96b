package app.ads.core;

/**
 * Options an overlay manager is built with; it reads none of them.
 */
public final class OverlayOptions {
}
