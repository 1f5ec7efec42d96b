package il.co.belvirio.podcasts.network

import api.PodcastApi
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Podcast
import il.co.belvirio.podcasts.repository.TopPodcastsRepositoryImpl
import java.nio.file.Paths
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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

/** The app's Koin network module and repositories against the stand-in server on a free loopback port. */
@RunWith(RobolectricTestRunner::class)
class PodcastServiceTest {

    private lateinit var server: PodcastServer

    @Before
    fun setUp() {
        server = PodcastServer(Paths.get("stubs/server/podcasts.tsv"), 0)
        System.setProperty("podcasts.api.url", server.url())
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkKoinModule)
        }
    }

    @After
    fun tearDown() {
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
        assertTrue(podcast.episodes!![0].url.startsWith(server.url() + "audio/"))
        api.getPodcast(302)
        assertEquals(1, get<OkHttpClient>(OkHttpClient::class.java).cache!!.hitCount())
    }

    @Test
    fun repositoriesReturnTheServersData() = runBlocking {
        val top = TopPodcastsRepositoryImpl(get(PodcastApi::class.java))
        val top10 = top.observePodcasts().toList()
        assertTrue(top10[0] is Resource.Loading)
        assertEquals(12, top10[1].value!!.size)
        assertEquals("The Morning Brief", top10[1].value!![0].title)
        val categories = top.fetchCategories().toList()[1].value!!
        assertEquals(listOf("News", "Science", "History", "Comedy", "Sport"), categories.map { it.title })
        assertEquals(listOf(102L, 301L, 302L, 303L), categories[2].podcasts!!.map(Podcast::id))
    }
}
