// Stand-in for a Google Play services measurement internal (the protobuf extension field set).
// Published under no usable name, so named here after its use.
package app.events;

public final class ExtensionFieldSet {
    /** The number of fields of the empty set. */
    public static final int emptyFieldCount = 0;
}
