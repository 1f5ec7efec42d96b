/*
 * Runs the app end to end against a local podcast server, binding the playback service the way the
 * system would. It launches the launcher activity, follows the activity that one starts, and waits
 * for the network and layout to settle. It then prints the screen's class, the selected tab and
 * the visible texts, and saves a PNG of the window. Nothing is asserted.
 */
package il.co.belvirio.podcasts

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import il.co.belvirio.podcasts.player.HotcastPlayerService
import java.io.File
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import podcastserver.PodcastServer

/**
 * The start command (not part of the test run): `mvn -B test -Dtest=StartApp`. Starts the stand-in
 * podcast server, opens the app as the launcher does, lets the splash hand over and prints what the
 * main screen shows; the screenshot goes to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotcastApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = PodcastServer(Paths.get("stubs/server/podcasts.tsv"), 0)
        // Set before any activity starts, so the app is pointed at this server's URL.
        System.setProperty("podcasts.api.url", server.url())
        val context = RuntimeEnvironment.getApplication()
        // The system's part: the playback service is there to bind
        val playerService = Robolectric.buildService(HotcastPlayerService::class.java).create()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, HotcastPlayerService::class.java),
            playerService.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        // The launcher intent's component names the first activity; setup runs it through create,
        // start and resume.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        // Running the queued main-looper tasks lets the first activity start its successor, which
        // the shadow records as nextStartedActivity.
        ShadowLooper.idleMainLooper()
        val next = shadowOf(splash.get()).nextStartedActivity
        splash.pause().stop().destroy()
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        // Lets the network answer and the screen settle
        repeat(20) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

        val root = main.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            // Hidden views and their children are skipped so only on-screen text is listed; blank
            // texts are dropped as well.
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        val navView = main.findViewById<BottomNavigationView>(R.id.navView)
        println("Screen: ${main.javaClass.simpleName}")
        println("Selected tab: ${navView.menu.findItem(navView.selectedItemId).title}")
        println("Visible texts: ${texts.joinToString(" | ")}")

        // The root only has a nonzero size after the layout run above, and native graphics mode
        // makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        server.stop()
    }
}
