/*
 * Tests builders for event messages: field setters and clearers on EventBuilder, a read-only view
 * of the parameter list, isolation of an earlier result from later builder changes, the
 * message-info lookup, and EventBatchBuilder keeping each event as it stood when added.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.measurement.l0_2;

import org.junit.Test;

public class EventBuildersTest {
  @Test
  public void eventBuilderSetsClearsAndBuilds() {
    // Each setter returns the builder, so the whole event is set up in one chain.
    EventBuilder builder = new EventBuilder()
        .setName("episode_listened")
        .setSource("player")
        .setPriority(3)
        .setCreatedAt(1000L)
        .addParam(new EventParamBuilder())
        .addParam(new EventParamBuilder())
        .addItemValue(new EventItemBuilder().n());
    assertEquals("episode_listened", builder.getTitle());
    assertEquals("player", builder.getSourceName());
    assertEquals(3, builder.getPriority());
    assertEquals(1000L, builder.getTimestamp());
    // Two addParam calls give a count of 2.
    assertEquals(2, builder.getCount());
    assertEquals(1, builder.getItems().size());
    // getParams exposes a read-only list, so changes have to go through the builder's own methods.
    assertThrows(UnsupportedOperationException.class, () -> builder.getParams().clear());

    l0_2 built = builder.n();
    builder.clearPriority().clearName().clearParams().setItemAt(0, builder.getItemAt(0));
    // The message built before stays as it was; the builder goes on with a copy.
    assertEquals(3, built.m1());
    assertEquals("episode_listened", built.D1());
    assertEquals(2, built.i1());
    assertEquals(0, builder.getPriority());
    // A cleared name reads back as the empty string, and a cleared priority reads back as 0.
    assertEquals("", builder.getTitle());
    assertEquals(0, builder.getCount());
    assertEquals("", new EventBuilder().getTitle()); // the default instance is never changed

    // The message info for l0_2 carries the same default instance that l0_2.A1() returns, while a
    // class that is not a message is rejected.
    assertSame(l0_2.A1(), MessageInfoFactoryImpl.INSTANCE.messageInfoFor(l0_2.class).getDefaultInstance());
    assertThrows(IllegalArgumentException.class, () -> MessageInfoFactoryImpl.INSTANCE.messageInfoFor(String.class));
  }

  @Test
  public void batchBuilderAddsBuiltEvents() {
    EventBuilder event = new EventBuilder().setName("first");
    EventBatchBuilder batch = new EventBatchBuilder().addEvent(event);
    // Renaming the builder after the first addEvent does not change the event already in the
    // batch.
    event.setName("second");
    batch.addEvent(event);

    // After two adds, getEvent reports the first event, whose name is still "first".
    assertEquals("first", batch.getEvent().D1());
    EventBatch built = batch.n();
    batch.addEvent(new EventBuilder());
    assertNotSame(built, batch.p);
    // Adding a third event after built was taken leaves built untouched: it still reports "first".
    assertEquals("first", built.getEvent().D1());
  }
}
