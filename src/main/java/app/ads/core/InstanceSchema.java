package app.ads.core;

/**
 * The schema that makes new message instances; SchemaRegistry holds the lite one.
 */
public final class InstanceSchema {
}
