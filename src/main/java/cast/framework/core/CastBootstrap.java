package cast.framework.core;

/**
 * The constructor keeps no reference to the given component.
 */
public class CastBootstrap {
    public CastBootstrap(CastComponent castComponent) {
    }
}
