/*
 * Tests flag parsing and lazily computed providers. Flags read their text from a FlagSource for
 * the measurement package and parse it; with no text or unreadable text they keep their default.
 * clearFlags resets the two keys the test writes, so a later test sees the defaults. The providers
 * must return the same instance on each get, and Providers.memoize must call its source only on
 * the first get.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.Providers;
import com.google.android.gms.internal.measurement.zzim;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagsAndProvidersTest {
  private final FlagSource source = FlagSource.forPackage("com.google.android.gms.measurement");

  @After
  public void clearFlags() {
    // Putting null is how the test clears each key it set.
    source.put("measurement.androidId.delete_feature", null);
    source.put("measurement.integration.disable_firebase_instance_id", null);
  }

  @Test
  public void flagsParseTheirTextOrKeepTheirDefault() {
    FlagFactory factory = new FlagFactory(source);
    BooleanFlagParser bool = new BooleanFlagParser(factory, "b", false);
    // Booleans accept any letter case and 1 as true, and off as false.
    assertEquals(true, bool.parse("TRUE"));
    assertEquals(true, bool.parse("1"));
    assertEquals(false, bool.parse("off"));
    // parse itself returns null for unreadable text; the flag's default only shows through
    // isEnabled below.
    assertNull(bool.parse("maybe"));
    LongFlagParser number = new LongFlagParser(factory, "n", 5L);
    assertEquals(-42L, number.parse("-42"));
    // Decimal text is not a long, so it also parses to null.
    assertNull(number.parse("4.2"));

    AndroidIdFeature androidId = new AndroidIdFeature();
    // With nothing set, the feature is on.
    assertTrue(androidId.isEnabled());
    source.put("measurement.androidId.delete_feature", "no");
    assertFalse(androidId.isEnabled());
    source.put("measurement.androidId.delete_feature", "maybe");
    // Unreadable text does not turn the feature off, because the flag keeps its default.
    assertTrue(androidId.isEnabled());

    InstanceIdFlag instanceId = new InstanceIdFlag();
    assertFalse(instanceId.isEnabled());
    source.put("measurement.integration.disable_firebase_instance_id", "y");
    // "y" counts as true for this flag.
    assertTrue(instanceId.isEnabled() && instanceId.isAvailable());
  }

  @Test
  public void providersComputeTheirValueOnce() {
    assertSame(MemoizedProvider.INSTANCE.get(), MemoizedProvider.INSTANCE.get());
    assertTrue(MemoizedProvider.INSTANCE.get() instanceof EventDataA);
    assertSame(MemoizedEventProvider.INSTANCE.get(), MemoizedEventProvider.INSTANCE.get());
    assertSame(ExperimentSupplier.INSTANCE.get(), ExperimentSupplier.INSTANCE.get());
    assertTrue(ExperimentSupplier.isReady());
    assertTrue(((ExperimentFlag) ExperimentFlagSupplier.INSTANCE.get()).isEnabled());

    AtomicInteger calls = new AtomicInteger();
    zzim counting = () -> calls.incrementAndGet();
    Provider<Integer> memoized = Providers.memoize(counting);
    // memoize runs nothing when it is created.
    assertEquals(0, calls.get());
    assertEquals(1, (int) memoized.get());
    assertEquals(1, (int) memoized.get());
    // The source ran once, even after two gets.
    assertEquals(1, calls.get());
  }
}
