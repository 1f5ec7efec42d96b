/*
 * Contract for looking up MessageInfo by class and for checking whether a class is supported.
 */
package app.events;

public interface MessageInfoFactory
{
    MessageInfo messageInfoFor(Class<?> cls);

    boolean isSupported(Class<?> cls);
}
