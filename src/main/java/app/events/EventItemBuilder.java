/*
 * Builds EventItem messages, with each new builder starting from EventItem's default instance.
 */
package app.events;

/**
 * Builds an EventItem.
 */
public final class EventItemBuilder extends LiteMessageBuilder<EventItem, EventItemBuilder> {
  public EventItemBuilder() {
    super(EventItem.defaultInstance());
  }
}
