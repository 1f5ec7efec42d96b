// Stand-in for outside code: the cast-context side handle a discovery manager is built with (published
// under no usable name, so named here after its use). Nothing is called on it.
package cast.framework.core;

public class CastContextHandle {
}
