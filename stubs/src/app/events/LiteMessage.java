// Stand-in for a Google Play services measurement internal (the lite protobuf message type).
// Published under no usable name, so named here after its use.
package app.events;

public interface LiteMessage {
}
