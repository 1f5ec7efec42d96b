/*
 * Holds one shared InstanceHolder, created once when the class initializes.
 */
package app.events;

public final class InstanceHolder
{
    public static final InstanceHolder INSTANCE;

    static {
        INSTANCE = new InstanceHolder();
    }
}
