package app.core;

/**
 * Marks the builder constructors that take it; it carries nothing.
 */
public final class BuilderMarker {
}
