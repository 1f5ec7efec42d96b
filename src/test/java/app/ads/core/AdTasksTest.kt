/*
 * Robolectric tests for TaskRunnable and the ad, measurement and cast objects it runs. Each is
 * checked through its visible effects: the view tree, the window count, callback logs, shared
 * preferences and sent analytics events. Executors that run tasks inline keep OverlayManager
 * synchronous. Several tests run the same TaskRunnable more than once to check what a repeat run
 * does.
 */
package app.ads.core

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import castsession.AnalyticsEvent
import castsession.CastAnalytics
import castsession.FeatureUsageReporter
import castsession.SessionInfo
import castsession.SessionPinger
import com.google.android.gms.internal.cast.zzhb
import com.google.android.gms.internal.cast.zzjg
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.ArrayDeque
import java.util.concurrent.Executor
import measurement.CampaignReferrer
import measurement.MeasurementController
import measurement.MeasurementService
import com.google.android.gms.common.util.DefaultClock

@RunWith(RobolectricTestRunner::class)
class AdTasksTest {

    /**
     * Flags set in one test would otherwise still be set in the next test.
     */
    @After
    fun clearFlags() = FlagRegistry.instance.store.values.clear()

    /**
     * The ViewProvider returns the given view, and both executors run on the calling thread, so
     * attachView and showOverlay have finished before the next assertion.
     */
    private fun manager(view: View?, overlayOn: Boolean) = OverlayManager(null, AdSession(AdSessionToken("t")), OverlaySettings(overlayOn),
        ViewProvider { view }, OverlayLayoutHelper(), OverlayWindowHelper(), Executor { it.run() }, Executor { it.run() }, OverlayOptions())

    @Test
    fun overlayManagerPlacesAndRemovesItsOverlay() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val host = FrameLayout(activity)
        val oldParent = FrameLayout(activity)
        val ad = View(activity).also { oldParent.addView(it) }
        // The host already has a child, yet exactly one remains after attaching. So attachView
        // replaces the host's content and takes the ad out of its old parent.
        host.addView(View(activity))
        assertTrue(manager(ad, true).attachView(host))
        assertSame(host, ad.parent)
        assertEquals(1, host.childCount)
        assertEquals(0, oldParent.childCount)
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, ad.layoutParams.width)
        // Setting the fillParentLayout flag switches the ad's width from wrap-content to
        // match-parent on the next attach.
        FlagRegistry.instance.store.values[Flags.fillParentLayout.name] = true
        assertTrue(manager(ad, true).attachView(host))
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, ad.layoutParams.width)
        // With a null view, attachView returns false and the previous ad stays in place.
        assertFalse(manager(null, true).attachView(host))
        assertSame(ad, host.getChildAt(0))

        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        val overlayHost = object : OverlayHost {
            override fun getRootView() = host
            override fun getFrameLayout() = host
        }
        // The window manager shadow counts added windows: showOverlay adds none with overlays off
        // and exactly one with them on.
        val before = windows.views.size
        manager(ad, false).showOverlay(overlayHost)
        assertEquals(before, windows.views.size)
        manager(ad, true).showOverlay(overlayHost)
        assertEquals(before + 1, windows.views.size)
    }

    @Test
    fun taskRunnableReachesTheTargetOfEachKind() {
        val ran = mutableListOf<String>()
        TaskRunnable(PendingWork { ran += "process" }).run()
        TaskRunnable(EventRelay { ran += "relay" }).run()
        TaskRunnable(StateHolder { ran += "state $it" }).run()
        TaskRunnable(MapDelivery(MapReceiver { ran += "map ${it["k"]}" }, mapOf("k" to 1))).run()
        val queue = ArrayDeque<Any>(listOf("a", "b"))
        TaskRunnable(QueueDrainer(queue) { ran += "drain $it" }).run()
        TaskRunnable(tasks.DeferredTask { ran += "execute" }).run()
        // The list records the run order; the queue case drains both elements in order before the
        // next task runs.
        assertEquals(listOf("process", "relay", "state 3", "map 1", "drain a", "drain b", "execute"), ran)

        val container = PlaceholderContainer(FrameLayout(RuntimeEnvironment.getApplication()))
        // Running the placeholder task twice still leaves one child, the container's u, so a
        // repeat run doesn't add another.
        repeat(2) { TaskRunnable(container).run() }
        assertEquals(1, container.r.childCount)
        assertSame(container.u, container.r.getChildAt(0))

        val reported = mutableListOf<Int>()
        val worker = GuardedWorker({ throw IllegalStateException() }) { code, _, _ -> reported += code }
        // While running is true the run is skipped. Once it is false, the throwing work is caught,
        // reported exactly once with the expected code, and running is left false.
        worker.running = true
        TaskRunnable(worker).run()
        worker.running = false
        TaskRunnable(worker).run()
        assertEquals(listOf(2023), reported)
        assertFalse(worker.running)

        val published = mutableMapOf<String, String>()
        // With extrasExpiry set to 1, the stored extras are not published: the JSON under
        // window.inspectorInfo shows an empty object next to the given SDK version.
        val info = InspectorInfo("21.0", JsonSource { JSONArray() }, JsonSource { JSONObject() }).apply { networkExtras = "{\"k\":1}"; extrasExpiry = 1 }
        TaskRunnable(InspectorPublisher({ name, value -> published[name] = value }, info)).run()
        val inspector = JSONObject(published.getValue("window.inspectorInfo"))
        assertEquals("{}", inspector.getString("networkExtras"))
        assertEquals("21.0", inspector.getString("internalSdkVersion"))
    }

    @Test
    fun measurementTaskLogsTheCachedCampaignReferrer() {
        val logged = mutableListOf<Triple<String, String, Map<String, Any?>>>()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("measurement", Context.MODE_PRIVATE)
        // The event sink copies each Bundle into a map when the event is logged. The main looper
        // serves as the worker, so the thread check passes on the test thread.
        val service = MeasurementService(Looper.getMainLooper(), prefs,
            { origin, name, params -> logged += Triple(origin, name, params.keySet().associateWith { params.get(it) }) }, DefaultClock.getInstance())
        val task = TaskRunnable(MeasurementController(CampaignReferrer(service, 3_600_000L)))
        val now = System.currentTimeMillis()
        service.preferences().referrerUrl.set("https://example.org/spring?utm_source=mail")
        service.preferences().referrerTime.set(now)
        // A fresh referrer: this run logs a _cmp event whose origin is the URL's path, with its
        // query parameters plus _cc.
        task.run()
        service.preferences().referrerUrl.set("https://example.org/old")
        // Stored two hours back, past the one-hour cache. The next run logs one _cmpx event with
        // origin auto and clears both settings; the run after that logs nothing, since no referrer
        // remains.
        service.preferences().referrerTime.set(now - 7_200_000L)
        task.run()
        task.run()
        assertEquals(listOf("/spring" to "_cmp", "auto" to "_cmpx"), logged.map { it.first to it.second })
        // _cc is the current time rounded down to the hour, minus one hour. For example, now =
        // 7,300,000 gives 7,300,000 / 3,600,000 = 2; 2 − 1 = 1; 1 × 3,600,000 = 3,600,000.
        assertEquals(mapOf("utm_source" to "mail", "_cc" to (now / 3_600_000 - 1) * 3_600_000), logged[0].third)
        assertEquals(null, service.preferences().referrerUrl.get())
        assertEquals(0L, service.preferences().referrerTime.get())
    }

    @Test
    fun castTasksPingAndReportFeatureUsage() {
        val sent = mutableListOf<Pair<AnalyticsEvent, zzhb>>()
        val analytics = CastAnalytics { event, type -> sent += event to type }
        val pinger = SessionPinger(analytics, Handler(Looper.getMainLooper()))
        pinger.pingTask = TaskRunnable(pinger)
        // The first ping runs before any session is set and sends nothing. Idling the main looper
        // for five minutes runs the rescheduled ping, which sends one event for s1.
        pinger.pingTask.run()
        pinger.session = SessionInfo("s1")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5))
        assertEquals(listOf("s1"), sent.map { it.first.sessionId })
        assertSame(zzhb.zzass, sent[0].second)

        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("usage", Context.MODE_PRIVATE)
        val feature = zzjg.values()[0]
        // A detected timestamp of 7 for a feature not yet reported makes the reporter include it.
        // Afterwards the reported timestamp is 7 and the last report time equals the reporter's f.
        prefs.edit().putLong("feature_usage_timestamp_detected_feature_${feature.zzfw()}", 7L).apply()
        val reporter = FeatureUsageReporter(analytics, prefs, "instance-1")
        reporter.g.add(feature)
        TaskRunnable(reporter).run()
        val report = sent.last().first.report
        assertSame(zzhb.zzasz, sent.last().second)
        assertEquals(listOf(feature), report.features)
        assertEquals("instance-1", report.header.instanceId)
        assertEquals(7L, prefs.getLong("feature_usage_timestamp_reported_feature_${feature.zzfw()}", 0L))
        assertEquals(reporter.f, prefs.getLong("feature_usage_last_report_time", 0L))
        TaskRunnable(reporter).run()
        // Once the reported timestamp matches the detected one, a second run sends nothing, so the
        // total stays at two: the ping and one report.
        assertEquals(2, sent.size)
    }
}
