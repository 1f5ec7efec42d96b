/*
 * Forwards each activity lifecycle callback to the shared background executor as a task, so most
 * callbacks return at once. Start, resume, pause, stop and destroy become ActivityLifecycleTask
 * instances tagged with an event code, while create and save-state use ActivityStateTask. Only
 * saving state blocks: it posts a task together with a BundleResultHolder, waits on that holder,
 * and merges any bundle it yields into outState.
 */
package app.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Each callback is handed to the background executor; the number identifies the lifecycle event.
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
  public final EventExecutor executor;

  public ActivityLifecycleListener(EventExecutor executor) {
    this.executor = executor;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    executor.executor.execute(new ActivityLifecycleTask(this, activity, 1));
  }

  @Override
  public void onActivityPaused(Activity activity) {
    executor.executor.execute(new ActivityLifecycleTask(this, activity, 2));
  }

  @Override
  public void onActivityStarted(Activity activity) {
    // Codes follow lifecycle order rather than method order here: started 0, resumed 1, paused 2,
    // stopped 3, destroyed 4.
    executor.executor.execute(new ActivityLifecycleTask(this, activity, 0));
  }

  @Override
  public void onActivityStopped(Activity activity) {
    executor.executor.execute(new ActivityLifecycleTask(this, activity, 3));
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    executor.executor.execute(new ActivityLifecycleTask(this, activity, 4));
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    executor.executor.execute(new ActivityStateTask(this, savedInstanceState, activity));
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    BundleResultHolder bundleResultHolder = new BundleResultHolder();
    // The same holder is handed to the task and read just below, which is how the background work
    // passes its bundle back to this thread.
    executor.executor.execute(new ActivityStateTask(this, activity, bundleResultHolder));

    // Waits briefly for the state collected in the background.
    final Bundle bundle =
        bundleResultHolder.awaitResult(50L);

    // A null result leaves outState unchanged.
    if (bundle != null) {
      outState.putAll(bundle);
    }
  }
}
