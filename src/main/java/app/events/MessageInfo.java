package app.events;

/**
 * What the message runtime knows of a message class: its default instance.
 */
public interface MessageInfo {
  LiteMessage getDefaultInstance();
}
