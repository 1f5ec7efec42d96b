package analytics

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.measurement.api.AppMeasurementSdk
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The events that reach Firebase Analytics in the app's process, as its measurement SDK reports them. */
class LoggedEvents(app: Application) {
    private val logged = LinkedBlockingQueue<Pair<String, Bundle>>()

    init {
        // Without these the measurement SDK disables itself.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener { _, name, params, _ -> logged.add(name to params) }
    }

    fun await(event: String): Bundle {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val (name, params) = logged.poll(100, TimeUnit.MILLISECONDS) ?: return@repeat
            if (name == event) return params
        }
        throw AssertionError("$event never reached Firebase Analytics")
    }
}
