/*
 * Implemented by anything that can report its MessageDescriptor; MessageDescriptor itself extends
 * it.
 */
package app.events;

public interface HasDescriptor {
  MessageDescriptor getDescriptor();
}
