package il.co.belvirio.podcasts

import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import il.co.belvirio.podcasts.player.HotcastPlayerService
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.rules.ExternalResource
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import podcastserver.PodcastServer

/**
 * The host's part of a test that starts the app: the stand-in server the app is pointed at, and the playback
 * service bound as the system binds it. The app starts Koin with each test's application, so it is stopped after.
 */
class AppHost(private val data: Path = Paths.get("stubs/server/podcasts.tsv")) : ExternalResource() {
    lateinit var server: PodcastServer
    private lateinit var playerService: ServiceController<HotcastPlayerService>

    override fun before() {
        server = PodcastServer(data, 0)
        System.setProperty("podcasts.api.url", server.url())
        val app = RuntimeEnvironment.getApplication()
        playerService = Robolectric.buildService(HotcastPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, HotcastPlayerService::class.java),
            playerService.get().onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    override fun after() {
        playerService.destroy()
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server.stop()
    }
}
