package cast.framework.core;

/**
 * The type bound ties a callback to one EventRule subtype.
 */
public interface TypedCallback<T extends EventRule> {
}
