/*
 * Builds EventParam messages, with each new builder starting from EventParam's default instance.
 */
package app.events;

/**
 * Builds an EventParam.
 */
public final class EventParamBuilder extends LiteMessageBuilder<EventParam, EventParamBuilder> {
  public EventParamBuilder() {
    super(EventParam.defaultInstance());
  }
}
