/*
 * Starts the app's network, Room, prefs and repository Koin modules against a local podcast server
 * that serves the tsv file. The tests check the API client, the data the repositories return, and
 * how failures come back. Each test gets a fresh server and Koin context, set up in the order
 * server, URL property, Koin, and torn down in reverse order.
 */
package il.co.belvirio.podcasts.network

import api.PodcastApi
import app.podcasts.source.EpisodeSource
import app.podcasts.source.HomeFeedSource
import app.podcasts.source.PodcastListSource
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.prefs.prefsModule
import il.co.belvirio.podcasts.repository.repositoryModule
import il.co.belvirio.podcasts.room.roomModule
import java.nio.file.Paths
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import podcastserver.PodcastServer

/** The app's Koin network, Room and repository modules against the stand-in server on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
class PodcastServiceTest {

    private lateinit var server: PodcastServer

    @Before
    fun setUp() {
        // Port 0 makes the server bind any free port, so url() reports the real address only after
        // construction.
        server = PodcastServer(Paths.get("stubs/server/podcasts.tsv"), 0)
        // Set before startKoin, so the URL is in place when the modules create their objects.
        System.setProperty("podcasts.api.url", server.url())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkKoinModule, roomModule, prefsModule, repositoryModule)
        }
    }

    @After
    fun tearDown() {
        // Stopping Koin here lets the next test's startKoin begin a fresh context instead of
        // finding one already running.
        stopKoin()
        System.clearProperty("podcasts.api.url")
        server.stop()
    }

    @Test
    fun apiCallThroughTheKoinClientIsSignedAndCached() = runBlocking {
        val api = get<PodcastApi>(PodcastApi::class.java)
        val podcast = api.getPodcast(302)
        assertEquals("Old Maps", podcast.title)
        assertEquals(listOf("e302-3", "e302-2", "e302-1"), podcast.episodes!!.map { it.id })
        // Episode audio URLs are rooted at the server's own URL, so playback requests go back to
        // the same server.
        assertTrue(podcast.episodes!![0].url.startsWith(server.url() + "audio/"))
        api.getPodcast(302)
        // The second identical request is answered from the OkHttp cache, giving exactly one cache
        // hit.
        assertEquals(1, get<OkHttpClient>(OkHttpClient::class.java).cache!!.hitCount())
    }

    @Test
    fun repositoriesReturnTheServersData() = runBlocking {
        val top = get<HomeFeedSource>(HomeFeedSource::class.java)
        val top10 = top.observePodcasts().toList()
        // Each flow first emits Loading, so index 1 holds the first real result.
        assertTrue(top10[0] is Resource.Loading)
        assertEquals(12, top10[1].value!!.size)
        assertEquals("The Morning Brief", top10[1].value!![0].title)
        val topCategories = top.fetchCategories().toList()[1].value!!
        assertEquals(listOf("News", "Science", "History", "Comedy", "Sport"), topCategories.map { it.title })
        assertEquals(listOf(102L, 301L, 302L, 303L), topCategories[2].podcasts!!.map(Podcast::id))

        val lists = get<PodcastListSource>(PodcastListSource::class.java)
        assertEquals(listOf(501L, 502L), lists.fetchPodcasts(5, 2, 1).toList()[1].value!!.map(Podcast::id))
        // Categories can be emitted more than once, so the test waits up to ten seconds for a
        // Success with all five instead of reading a fixed index.
        withTimeout(10_000) { lists.fetchCategories().first { it is Resource.Success && it.value!!.size == 5 } }

        val podcasts = get<PodcastRepository>(PodcastRepository::class.java)
        assertEquals(listOf("Old Maps"), podcasts.searchPodcasts("maps", 100, 0).toList()[1].value!!.map { it.title })
        // The flow can emit several times, so the test waits for the first Success rather than
        // taking a position.
        val details = withTimeout(10_000) { podcasts.getPodcast(302, true).first { it is Resource.Success } }.value!!
        assertEquals(listOf("e302-3", "e302-2", "e302-1"), details.episodes!!.map { it.id })
        assertEquals(listOf("History"), details.subjectTitles)

        val episode = withTimeout(10_000) {
            get<EpisodeSource>(EpisodeSource::class.java).fetchEpisode("e101-2").first { it is Resource.Success }
        }.value!!
        assertEquals("The Morning Brief: Listener questions", episode.name)
        assertEquals("The Morning Brief", episode.podcast!!.title)
    }

    @Test
    fun serverErrorsComeBackAsFailure() = runBlocking {
        val page = get<PodcastListSource>(PodcastListSource::class.java).fetchPodcasts(99, 25, 0).toList()
        // A request the server answers with an error reaches the caller as Resource.Failure after
        // Loading, not as a thrown exception.
        assertTrue(page[1] is Resource.Failure)
        withTimeout(10_000) {
            get<EpisodeSource>(EpisodeSource::class.java).fetchEpisode("missing").first { it is Resource.Failure }
        }
        // withTimeout returns the matched element, so the block ends with Unit to keep the test
        // method's return type Unit for JUnit.
        Unit
    }
}
