package app.core;

/**
 * Marks the ParamsBuilder constructor that takes it; it carries nothing.
 */
public final class ParamsConfig {
}
