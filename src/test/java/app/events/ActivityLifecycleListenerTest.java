/*
 * Registers an ActivityLifecycleListener on the application and drives a real activity through its
 * lifecycle with Robolectric. The listener hands each callback to an EventExecutor, which passes
 * it on to the stub service; the stub records the call name and the unwrapped activity. Because
 * the executor runs tasks on the calling thread, the recorded order is the order of the callbacks.
 * The same executor is then left with no service to show that a task fails.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleListenerTest {
  /**
   * Filled in step with activities, so index i of both lists describes one callback.
   */
  private final List<String> calls = new ArrayList<>();
  private final List<Object> activities = new ArrayList<>();

  private final ActivityEventService service = new ActivityEventService() {
    private void record(String call, IObjectWrapper activity) {
      calls.add(call);
      // The service receives activities wrapped in IObjectWrapper, so unwrapping lets the test
      // compare them with the controller's activity.
      activities.add(ObjectWrapper.unwrap(activity));
    }

    @Override public void onActivityCreated(IObjectWrapper a, Bundle saved, long t) { record("created", a); }
    @Override public void onActivityStarted(IObjectWrapper a, long t) { record("started", a); }
    @Override public void onActivityResumed(IObjectWrapper a, long t) { record("resumed", a); }
    @Override public void onActivityPaused(IObjectWrapper a, long t) { record("paused", a); }
    @Override public void onActivityStopped(IObjectWrapper a, long t) { record("stopped", a); }
    @Override public void onActivityDestroyed(IObjectWrapper a, long t) { record("destroyed", a); }

    @Override
    public void onActivitySaveInstanceState(IObjectWrapper a, BundleResultHolder result, long t) {
      record("saved", a);
      Bundle state = new Bundle();
      state.putString("screen", "player");
      // The bundle sent here has to reach the outState the controller passed in, which the test
      // checks through the "screen" key.
      result.send(state);
    }
  };

  @Test
  public void forwardsEachCallbackOfAnActivity() {
    // Runnable::run executes each task at once on the calling thread, so no looper needs idling.
    EventExecutor executor = new EventExecutor(Runnable::run);
    // The service is read when a task runs, so it can be swapped out after the listener is built,
    // as the last step does.
    executor.service = service;
    ActivityLifecycleListener listener = new ActivityLifecycleListener(executor);
    RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(listener);

    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    Bundle outState = new Bundle();
    // The state is saved between pause and stop, which puts "saved" at that place in the expected
    // list.
    controller.pause().saveInstanceState(outState).stop().destroy();
    RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(listener);

    assertEquals(List.of("created", "started", "resumed", "paused", "saved", "stopped", "destroyed"), calls);
    for (Object activity : activities) {
      // Every callback refers to the one activity that the controller built.
      assertSame(controller.get(), activity);
    }
    assertEquals("player", outState.getString("screen"));

    // Without a connected service a task fails before any call.
    executor.service = null;
    assertThrows(NullPointerException.class, () -> listener.onActivityStarted(controller.get()));
  }
}
