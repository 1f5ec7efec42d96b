/*
 * A single Runnable type for many small jobs: each constructor stores one target object and a
 * fixed kind code, and run() switches on that code, casts the target back to its type and does
 * that kind's work. Because kind and target are only ever set together, the cast in each case
 * matches the constructor that chose it. Several cases catch their own exceptions and log them or
 * report them with a numeric code, so the executor running the task does not see them. Kind 29 has
 * no explicit case and is handled by the default branch.
 */
package app.ads.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import castlogging.CastLogger;
import castsession.AnalyticsEvent;
import castsession.AnalyticsHeader;
import castsession.AnalyticsMessage;
import castsession.ApiUsageReport;
import castsession.FeatureUsageReporter;
import castsession.SessionEvents;
import castsession.SessionInfo;
import castsession.SessionPinger;

import com.google.android.gms.internal.cast.zzhb;
import com.google.android.gms.internal.cast.zzjg;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import logging.AdLog;

import measurement.CampaignReferrer;
import measurement.MeasurementController;

import org.json.JSONException;
import org.json.JSONObject;

import services.AdServices;

import tasks.DeferredTask;

public final class TaskRunnable implements Runnable {
  /**
   * Chosen by the constructor and never changed; it selects the case in run(), and the codes are
   * not assigned in constructor order (18 and 19 are set by the last two).
   */
  public final int kind;
  /**
   * Holds the object that run() casts back according to kind, a MotionEvent for kind 20 and a
   * Context for kind 19.
   */
  public final Object target;

  public TaskRunnable(PendingWork target) {
    this.kind = 0;
    this.target = target;
  }

  public TaskRunnable(PlaceholderContainer target) {
    this.kind = 1;
    this.target = target;
  }

  public TaskRunnable(RemoteCall target) {
    this.kind = 2;
    this.target = target;
  }

  public TaskRunnable(MapDelivery target) {
    this.kind = 3;
    this.target = target;
  }

  public TaskRunnable(InspectorPublisher target) {
    this.kind = 4;
    this.target = target;
  }

  public TaskRunnable(EventRelay target) {
    this.kind = 5;
    this.target = target;
  }

  public TaskRunnable(StatusReporter target) {
    this.kind = 6;
    this.target = target;
  }

  public TaskRunnable(FlagPersister target) {
    this.kind = 7;
    this.target = target;
  }

  public TaskRunnable(ServiceHolder target) {
    this.kind = 8;
    this.target = target;
  }

  public TaskRunnable(com.google.android.gms.internal.ads.ie_2 target) {
    this.kind = 9;
    this.target = target;
  }

  public TaskRunnable(com.google.android.gms.internal.ads.ke_2 target) {
    this.kind = 10;
    this.target = target;
  }

  public TaskRunnable(ListenerNotifier target) {
    this.kind = 11;
    this.target = target;
  }

  public TaskRunnable(com.google.android.gms.internal.ads.ue_2 target) {
    this.kind = 12;
    this.target = target;
  }

  public TaskRunnable(com.google.android.gms.internal.ads.ve_2 target) {
    this.kind = 13;
    this.target = target;
  }

  public TaskRunnable(StateRefresher target) {
    this.kind = 14;
    this.target = target;
  }

  public TaskRunnable(QueueDrainer target) {
    this.kind = 15;
    this.target = target;
  }

  public TaskRunnable(JobHolder target) {
    this.kind = 16;
    this.target = target;
  }

  public TaskRunnable(GuardedWorker target) {
    this.kind = 17;
    this.target = target;
  }

  public TaskRunnable(MotionEvent m) {
    this.kind = 20;
    this.target = m;
  }

  public TaskRunnable(HandlerTask target) {
    this.kind = 21;
    this.target = target;
  }

  public TaskRunnable(HiddenMethodLookup target) {
    this.kind = 22;
    this.target = target;
  }

  public TaskRunnable(StateHolder target) {
    this.kind = 23;
    this.target = target;
  }

  public TaskRunnable(ForegroundTracker target) {
    this.kind = 24;
    this.target = target;
  }

  public TaskRunnable(SdkTask target) {
    this.kind = 25;
    this.target = target;
  }

  public TaskRunnable(SessionPinger target) {
    this.kind = 26;
    this.target = target;
  }

  public TaskRunnable(FeatureUsageReporter target) {
    this.kind = 27;
    this.target = target;
  }

  public TaskRunnable(MeasurementController target) {
    this.kind = 28;
    this.target = target;
  }

  public TaskRunnable(DeferredTask target) {
    this.kind = 29;
    this.target = target;
  }

  public TaskRunnable(AdShieldLoader target) {
    this.kind = 18;
    this.target = target;
  }

  public TaskRunnable(Context context) {
    this.kind = 19;
    this.target = context;
  }

  @Override
  public final void run() {
    // Only case 18 uses this; it starts false so a failed flag read or client creation leaves the
    // loader disabled.
    boolean enable = false;
    switch (this.kind) {
      case 0:
        ((PendingWork) this.target).process();
        return;
      case 1: {
        PlaceholderContainer container = (PlaceholderContainer) this.target;
        // Create the placeholder view once and attach it if it is not attached yet.
        if (container.u == null) {
          (container.u = new View(container.r.getContext())).setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        }
        // The placeholder is a full-width, zero-height view. It is added only when its parent is
        // not container.r, so later runs do not add it a second time.
        if (container.r != container.u.getParent()) {
          container.r.addView(container.u);
        }
        return;
      }
      case 2:
        // A RemoteException from the call is logged and swallowed, so the task still completes
        // normally.
        try {
          ((RemoteCall) this.target).call();
        } catch (RemoteException e) {
          AdLog.logError("#007 Could not call remote method.", e);
        }
        return;
      case 3: {
        MapDelivery delivery = (MapDelivery) this.target;
        // The payload is handed to the receiver's handler on whichever thread runs this task.
        delivery.receiver.handler.handle(delivery.payload);
        return;
      }
      case 4: {
        InspectorPublisher publisher = (InspectorPublisher) this.target;
        ScriptHost webView = publisher.webView;
        InspectorInfo info = publisher.info;
        // This object becomes the JSON string assigned to window.inspectorInfo in the script host.
        JSONObject object = new JSONObject();
        try {
          object.put("platform", "ANDROID");
          object.put("internalSdkVersion", info.sdkVersion);
          object.put("adapters", info.adapters.toJson());
          long extrasExpiry = info.extrasExpiry;
          AdServices services = AdServices.instance;
          // info.extrasExpiry is in seconds, since the clock's ms are divided by 1000. For example,
          // an expiry of 1000 and now = 1,001,000 ms gives 1001 s, so the extras are reset to "{}"
          // before publishing.
          if (extrasExpiry < services.clock.currentTimeMillis() / 1000L) {
            // The reset is written back to info, so later publishes also see "{}" until the field
            // is set again.
            info.networkExtras = "{}";
          }
          object.put("networkExtras", info.networkExtras);
          object.put("adSlots", info.adSlots());
          object.put("appInfo", info.appInfo.toJson());
          object.put("cld",
              new JSONObject(services.settingsProvider.get().clientSettings().json));
        } catch (JSONException e) {
          // Publish whatever was collected before the failure.
        }
        // This runs even after a JSONException, so the script host receives every field put before
        // the failing one.
        webView.assignGlobal("window.inspectorInfo", object.toString());
        return;
      }
      case 5:
        ((EventRelay) this.target).relay();
        return;
      case 6:
        ((StatusReporter) this.target).report();
        return;
      case 7:
        // The result of persisting the flags is passed to AdLoadError.logFailure under the label
        // "persistFlags".
        AdLoadError.logFailure(((FlagPersister) this.target).flagWriter.persist(), "persistFlags");
        return;
      case 8:
        ((ServiceHolder) this.target).service.holder.task.run();
        return;
      // Kinds 9, 10, 12 and 13 differ only in the target type; each reports an AdLoadError with
      // code 6 and null extras to its d_4 callback.
      case 9:
        ((com.google.android.gms.internal.ads.ie_2) this.target).d_4
            .onFailure(AdLoadError.create(6, null, null));
        return;
      case 10:
        ((com.google.android.gms.internal.ads.ke_2) this.target).d_4
            .onFailure(AdLoadError.create(6, null, null));
        return;
      case 11:
        ((ListenerNotifier) this.target).notifyListeners();
        return;
      case 12:
        ((com.google.android.gms.internal.ads.ue_2) this.target).d_4
            .onFailure(AdLoadError.create(6, null, null));
        return;
      case 13:
        ((com.google.android.gms.internal.ads.ve_2) this.target).d_4
            .onFailure(AdLoadError.create(6, null, null));
        return;
      case 14:
        ((StateRefresher) this.target).refresh();
        return;
      case 15: {
        QueueDrainer drainer = (QueueDrainer) this.target;
        // Items are removed one at a time until the queue is empty, so items added while draining
        // are delivered too; if the sink throws, the rest stay queued.
        while (!drainer.queue.isEmpty()) {
          drainer.sink.accept(drainer.queue.remove());
        }
        return;
      }
      case 16: {
        Job job = ((JobHolder) this.target).job;
        // Only submits a new JobStep for the job; the step itself runs later on the job's
        // executor.
        job.executor.submit(new JobStep(job, null));
        return;
      }
      // The running flag is tested and set under the lock, so while one run is inside runOnce, a
      // second run returns immediately instead of running it in parallel.
      case 17:
        synchronized (((GuardedWorker) this.target).lock) {
          if (((GuardedWorker) this.target).running) {
            return;
          }
          ((GuardedWorker) this.target).running = true;
        }
        // An Exception from runOnce is reported with code 2023 and -1; it does not prevent the
        // flag from being cleared below.
        try {
          GuardedWorker.runOnce((GuardedWorker) this.target);
        } catch (Exception e) {
          ((GuardedWorker) this.target).errorReporter.report(2023, -1, e);
        }
        synchronized (((GuardedWorker) this.target).lock) {
          ((GuardedWorker) this.target).running = false;
        }
        return;
      // Double-checked initialisation: enabled is tested outside and again inside the lock on
      // AdShieldLoader.ready, so only the first run decides the value and later runs return at
      // once.
      case 18:
        if (((AdShieldLoader) this.target).enabled == null) {
          synchronized (AdShieldLoader.ready) {
            if (((AdShieldLoader) this.target).enabled == null) {
              try {
                enable = Flags.adShieldEnabled.get();
              } catch (IllegalStateException e) {
                enable = false;
              }
              // Any Throwable while creating the client turns the loader off instead of
              // propagating.
              if (enable) {
                try {
                  AdShieldLoader.client = new AdShieldClient(((AdShieldLoader) this.target).owner.context, "ADSHIELD", null);
                } catch (Throwable t) {
                  enable = false;
                }
              }
              ((AdShieldLoader) this.target).enabled = enable;
              // Opening ready after enabled has been set lets waiters read a non-null result.
              AdShieldLoader.ready.open();
            }
          }
        }
        return;
      // Initialises the signal collector with the stored context; any Exception is reported with
      // code 2019 and -1.
      case 19:
        try {
          SignalCollector.INSTANCE.init((Context) this.target);
          return;
        } catch (Exception e) {
          SignalCollector.INSTANCE.reportError(2019, -1L, e);
          return;
        }
      // Feeds one touch event to the signal collector; any Exception is reported with code 2022
      // and -1.
      case 20:
        try {
          SignalCollector.INSTANCE.addTouchEvent((MotionEvent) this.target);
          return;
        } catch (Exception e) {
          SignalCollector.INSTANCE.reportError(2022, -1L, e);
          return;
        }
      case 21: {
        ((HandlerTask) this.target).update();
        return;
      }
      case 22:
        HiddenMethodLookup lookup = (HiddenMethodLookup) this.target;
        // Resolve the target class and method; the latch is released on every path.
        try {
          // Resolution failures are caught without logging, so lookup.method may be left unset when waiters
          // are released.
          Class<?> loadedClass = lookup.loader.classLoader.loadClass(lookup.decrypt(lookup.loader.decryptionKey, lookup.encryptedClass));
          if (loadedClass == null) {
            return;
          }
          // The method name goes through the same decrypt step and key as the class name, and
          // getMethod only matches public methods with exactly parameterTypes.
          lookup.method = loadedClass.getMethod(lookup.decrypt(lookup.loader.decryptionKey, lookup.encryptedMethod), lookup.parameterTypes);
          if (lookup.method == null) {
            return;
          }
        } catch (NullPointerException e) {
        } catch (DecryptionException | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException e) {
        } finally {
          lookup.done.countDown();
        }
        return;
      case 23:
        ((StateHolder) this.target).setState(3);
        return;
      case 24:
        synchronized (((ForegroundTracker) this.target).lock) {
          // Only when both foreground and leaving are set is foreground cleared and every listener
          // told false, all under the lock.
          if (((ForegroundTracker) this.target).foreground && ((ForegroundTracker) this.target).leaving) {
            ((ForegroundTracker) this.target).foreground = false;
            AdLog.isLoggable(Log.DEBUG);
            for (ForegroundListener listener : ((ForegroundTracker) this.target).listeners) {
              try {
                // Each listener runs inside its own try, so one that throws is logged and the
                // remaining listeners are still told; all of them are called while the lock is
                // held.
                listener.onForegroundChanged(false);
              } catch (Exception e) {
                AdLog.logException("", e);
              }
            }
          } else {
            AdLog.isLoggable(Log.DEBUG);
          }
        }
        return;
      case 25:
        // Delegates to the static SdkTask.run with this target.
        SdkTask.run((SdkTask) this.target);
        return;
      case 26:
        SessionPinger pinger = (SessionPinger) this.target;
        SessionInfo session = pinger.session;
        // The session event is sent only when a session exists, but the ping is rescheduled in
        // every case.
        if (session != null) {
          pinger.analytics.send(SessionEvents.forSession(session), zzhb.zzass);
        }
        // 300000 ms is five minutes, so the pinger keeps running every five minutes until its
        // handler's callbacks are removed elsewhere.
        pinger.handler.postDelayed(pinger.pingTask, 300000L);
        return;
      case 27:
        FeatureUsageReporter reporter = (FeatureUsageReporter) this.target;
        // An empty feature set sends nothing and leaves the stored report time unchanged.
        if (reporter.g.isEmpty()) {
          return;
        }
        // If the current set h equals g, that set has already been reported and the interval is
        // two days (172,800,000 ms); a changed set waits only one day.
        long interval = reporter.h.equals(reporter.g) ? 2 * DateUtils.DAY_IN_MILLIS : DateUtils.DAY_IN_MILLIS;
        long now = System.currentTimeMillis();
        long lastReport = reporter.f;
        // f of 0 means no report yet, so one is sent at once. With an unchanged set last reported
        // 10 hours ago, 10 h < 48 h and nothing is sent.
        if (lastReport != 0 && now - lastReport < interval) {
          return;
        }
        CastLogger logger = FeatureUsageReporter.logger;
        if (logger.isDebugEnabled()) {
          logger.debug("Upload the feature usage report.", new Object[0]);
        }
        AnalyticsMessage.Builder headerBuilder = AnalyticsHeader.newBuilder();
        String appValue = FeatureUsageReporter.appId;
        // Before each setter the same step runs: when q is set, n() is called and q cleared, so
        // n() runs at most once per builder before its message is changed.
        if (headerBuilder.q) {
          headerBuilder.n();
          headerBuilder.q = false;
        }
        AnalyticsHeader.setAppId((AnalyticsHeader) headerBuilder.message, appValue);
        String instanceValue = reporter.c;
        if (headerBuilder.q) {
          headerBuilder.n();
          headerBuilder.q = false;
        }
        AnalyticsHeader.setInstanceId((AnalyticsHeader) headerBuilder.message, instanceValue);
        AnalyticsHeader header = (AnalyticsHeader) headerBuilder.build();
        ArrayList features = new ArrayList();
        features.addAll(reporter.g);
        AnalyticsMessage.Builder reportBuilder = ApiUsageReport.newBuilder();
        if (reportBuilder.q) {
          reportBuilder.n();
          reportBuilder.q = false;
        }
        ApiUsageReport.addAllFeatures((ApiUsageReport) reportBuilder.message, features);
        if (reportBuilder.q) {
          reportBuilder.n();
          reportBuilder.q = false;
        }
        ApiUsageReport.setHeader((ApiUsageReport) reportBuilder.message, header);
        ApiUsageReport report = (ApiUsageReport) reportBuilder.build();
        AnalyticsMessage.Builder eventBuilder = AnalyticsEvent.newBuilder();
        if (eventBuilder.q) {
          eventBuilder.n();
          eventBuilder.q = false;
        }
        AnalyticsEvent.setReport((AnalyticsEvent) eventBuilder.message, report);
        // The event wraps a usage report whose header carries the app id and the reporter's
        // instance id c.
        reporter.analytics.send((AnalyticsEvent) eventBuilder.build(), zzhb.zzasz);
        SharedPreferences.Editor editor = reporter.b.edit();
        // Stored timestamps are moved only when the set changed; h becomes a new HashSet copy of
        // g, so later edits to g do not alter h.
        if (!reporter.h.equals(reporter.g)) {
          reporter.h = new HashSet(reporter.g);
          Iterator iterator = reporter.h.iterator();
          // Move stored timestamps from the old keys to the reported-feature keys.
          while (iterator.hasNext()) {
            String featureId = Integer.toString(((zzjg) iterator.next()).zzfw());
            String oldKey = reporter.c(featureId);
            String newKey = FeatureUsageReporter.key("feature_usage_timestamp_reported_feature_", featureId);
            if (!TextUtils.equals(oldKey, newKey)) {
              long timestamp = reporter.b.getLong(oldKey, 0L);
              editor.remove(oldKey);
              // The old key is removed even when its timestamp is 0, but a 0 value is not copied
              // to the new key.
              if (timestamp != 0) {
                editor.putLong(newKey, timestamp);
              }
            }
          }
        }
        // The report time is kept in memory and in preferences; apply() writes the preferences
        // asynchronously.
        reporter.f = now;
        editor.putLong("feature_usage_last_report_time", now).apply();
        return;
      case 28:
        CampaignReferrer referrer = ((MeasurementController) this.target).campaignReferrer;
        // Must run on the measurement service's worker thread, which this call checks before any
        // preference is read.
        referrer.service.scheduler().checkOnWorkerThread();
        if (referrer.hasReferrer()) {
          // An expired cache clears the stored URL and logs a _cmpx event whose source and medium
          // are "(not set)".
          if (referrer.isCacheExpired()) {
            referrer.service.preferences().referrerUrl.set(null);
            Bundle bundle = new Bundle();
            bundle.putString("source", "(not set)");
            bundle.putString("medium", "(not set)");
            bundle.putString("_cis", "intent");
            bundle.putLong("_cc", 1L);
            referrer.service.events().logEvent("auto", "_cmpx", bundle);
          } else {
            String referrerUrl = referrer.service.preferences().referrerUrl.get();
            if (TextUtils.isEmpty(referrerUrl)) {
              referrer.service.logger().warning.log("Cache still valid but referrer not found");
            } else {
              // Timestamp rounded down to the hour, minus one hour.
              long hours = (referrer.service.preferences().referrerTime.get() / DateUtils.HOUR_IN_MILLIS) - 1;
              Uri uri = Uri.parse(referrerUrl);
              Bundle params = new Bundle();
              Pair<String, Bundle> pair = new Pair<>(uri.getPath(), params);
              for (String name : uri.getQueryParameterNames()) {
                params.putString(name, uri.getQueryParameter(name));
              }
              // For a referrerTime of 9,000,000 ms: 9,000,000 / 3,600,000 = 2 in integer division,
              // minus 1 gives 1, so _cc is 3,600,000.
              pair.second.putLong("_cc", hours * DateUtils.HOUR_IN_MILLIS);
              // A URI without a path logs under the origin "app".
              referrer.service.events().logEvent(pair.first == null ? "app" : pair.first, "_cmp", pair.second);
            }
            // The stored URL is cleared whether or not the event was logged, and the referrer time
            // is reset to 0 for both the expired and the valid cache.
            referrer.service.preferences().referrerUrl.set(null);
          }
          referrer.service.preferences().referrerTime.set(0L);
          return;
        }
        return;
      // Kind 29 and any other code not listed above end up here as a DeferredTask.
      default:
        ((DeferredTask) this.target).execute();
        return;
    }
  }
}
