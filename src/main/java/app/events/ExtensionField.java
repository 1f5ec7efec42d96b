/*
 * Typed marker for an extension field, with no state of its own.
 */
package app.events;

public final class ExtensionField<ContainingType extends MessageDescriptor, Type> {
}
