/*
 * Tests the Room DAOs as the app builds them. Each test starts Koin with `roomModule` and closes
 * the database before stopping Koin. The DAO getters resolve through Koin on every use. Queries
 * run through `io`, off the main thread and with a 10-second limit. Tests of observed flows take
 * `first()` for the current value, then `first { … }` to wait for the emission that reflects a
 * later write. The migration test writes a version-3 database by hand and restarts Koin so Room
 * opens and migrates it.
 */
package il.co.belvirio.podcasts.room

import android.database.sqlite.SQLiteDatabase
import app.podcast.Episode
import app.podcast.Podcast
import app.podcasts.db.CategoryDao
import app.podcasts.db.CategoryInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HotcastDatabaseTest {

    private lateinit var koin: Koin
    /**
     * These are getters, not stored values, so after the migration test's stop and start they
     * resolve against the new Koin and database.
     */
    private val episodes get() = koin.get<EpisodeDao>()
    private val podcasts get() = koin.get<PodcastDao>()

    @Before
    fun start() {
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(roomModule)
        }.koin
    }

    @After
    fun stop() {
        // The database is closed while Koin still holds it. After `stopKoin` it could no longer be
        // looked up.
        koin.get<HotcastDatabase>().close()
        stopKoin()
    }

    /** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { withTimeout(10_000) { block() } }

    /**
     * `count` defaults to 2. The following test passes 3 to stand for a refresh that lists one
     * more episode.
     */
    private fun podcast(id: Long, count: Int = 2) =
        Podcast(id, "P$id", "about $id", "logo$id", arrayListOf(1L, 3L), count, 0, null, "slug$id", null)

    /**
     * Only `dateTs` varies between episodes here, and the next-episode test relies on its order.
     */
    private fun episode(id: String, dateTs: Long) =
        Episode(id, "E $id", "about $id", "10:00", "url/$id", 600, "2021-01-01", dateTs, null)

    @Test
    fun podcastWithEpisodesIsObservedAndReplaced() = io {
        podcasts.insertOrUpdate(podcast(7))
        episodes.replaceEpisodes(listOf(episode("a", 100), episode("b", 200)), 7)
        // The `!!` holds because podcast 7 and its episodes were written just before.
        val first = podcasts.observePodcast(7).first()!!
        assertEquals("P7", first.info.title)
        assertEquals(listOf(1L, 3L), first.info.subjects)
        assertEquals(setOf("a", "b"), first.episodes!!.map { it.id }.toSet())

        // A refresh drops the episodes the server no longer lists; the flow sees the new set.
        val bySlug = podcasts.observePodcastBySlug("slug7")
        episodes.replaceEpisodes(listOf(episode("b", 200), episode("c", 300)), 7)
        // The predicate skips any emission still showing the old set, and waits until exactly "b"
        // and "c" are listed without "a". `io`'s timeout bounds the wait.
        assertEquals(setOf("b", "c"), bySlug.first { it?.episodes?.size == 2 && it.episodes!!.none { e -> e.id == "a" } }!!
                .episodes!!.map { it.id }.toSet())
        // An unknown id emits null rather than never emitting.
        assertNull(podcasts.observePodcast(8).first())
    }

    @Test
    fun positionAndFavouriteAreSavedAndSurviveARefresh() = io {
        podcasts.insertOrUpdate(podcast(7))
        episodes.insertEpisode(episode("a", 100), 7)
        episodes.savePosition("a", 42_000)
        episodes.updateFavorite("a", 5, true)
        // Fetching the episode again keeps the stored state.
        episodes.insertEpisode(episode("a", 100), 7)

        // This reads after the second insert, so position 42000 and favourite time 5 must have
        // survived it.
        val stored = episodes.observeEpisodeWithPodcast("a").first()!!
        assertEquals(42_000L, stored.episode.position)
        assertTrue(stored.episode.favorite)
        assertEquals(5L, stored.episode.favoriteTime)
        assertEquals("P7", stored.podcast.title)
        assertNull(episodes.observeEpisodeWithPodcast("none").first())
    }

    @Test
    fun favouritesComeNewestFirstWithTheirPodcastLogo() = io {
        podcasts.insertOrUpdate(podcast(7))
        podcasts.insertOrUpdate(podcast(8))
        episodes.replaceEpisodes(listOf(episode("a", 100), episode("b", 200)), 7)
        episodes.replaceEpisodes(listOf(episode("c", 300)), 8)
        // One flow, collected anew by each `first` call below.
        val favourites = episodes.observeFavoriteEpisodes()
        assertTrue(favourites.first().isEmpty())

        episodes.updateFavorite("a", 1, true)
        episodes.updateFavorite("c", 2, true)
        val list = favourites.first { it.size == 2 }
        // "c" was favourited at time 2 and "a" at time 1, so the later one comes first. Each logo
        // is its podcast's `logo$id`.
        assertEquals(listOf("c" to "logo8", "a" to "logo7"), list.map { it.episode.id to it.logo })

        episodes.updateFavorite("c", 3, false)
        // Unfavouriting "c" leaves only "a".
        assertEquals(listOf("a"), favourites.first { it.size == 1 }.map { it.episode.id })
    }

    @Test
    fun nextEpisodeIsTheFollowingOneByDate() = io {
        // The episodes are inserted out of date order, and no podcast rows are written in this
        // test.
        episodes.replaceEpisodes(listOf(episode("c", 300), episode("a", 100), episode("b", 200)), 7)
        // "x" at 150 falls between "a" and "b" by date but belongs to podcast 8. The next after
        // "a" in 7 is still "b", so the search is limited to the given podcast.
        episodes.replaceEpisodes(listOf(episode("x", 150)), 8)
        assertEquals("b", episodes.findNextEpisode("a", 7)!!.id)
        assertEquals("c", episodes.findNextEpisode("b", 7)!!.id)
        assertNull(episodes.findNextEpisode("c", 7))
        // The fallback when the last one ends: the podcast's oldest episode.
        assertEquals("a", episodes.findFirstEpisode(7)!!.id)
    }

    @Test
    fun categoriesAreSavedAndFoundByIds() = io {
        val categories = koin.get<CategoryDao>()
        categories.saveCategories(listOf(CategoryInfo(1, "News", "i1", 4), CategoryInfo(2, "Kids", "i2", 5), CategoryInfo(3, "Tech", "i3", 6)))
        // Saving id 3 again replaces its title ("Tech" becomes "Science") and leaves ids 1 and 2,
        // so three rows remain.
        categories.saveCategories(listOf(CategoryInfo(3, "Science", "i3", 7)))
        assertEquals(setOf("News", "Science"), categories.getCategoriesByIds(longArrayOf(1, 3)).map { it.title }.toSet())
        // An empty id array gives an empty list.
        assertTrue(categories.getCategoriesByIds(longArrayOf()).isEmpty())
        assertEquals(3, categories.observeCategories().first().size)
    }

    @Test
    fun followingIsStoredAndKeptByRefreshes() = io {
        podcasts.insertOrUpdate(podcast(7))
        podcasts.insertOrUpdate(podcast(8))
        val followed = podcasts.observeFollowedPodcasts()
        assertTrue(followed.first().isEmpty())

        podcasts.updateFollowed(7, 10, true)
        podcasts.updateFollowed(8, 20, true)
        // 8 was followed at 20 and 7 at 10, so the list comes latest follow first: [8, 7].
        assertEquals(listOf(8L, 7L), followed.first { it.size == 2 }.map { it.id })

        // A refresh with a new episode keeps the follow state and raises the new-episode flag.
        podcasts.insertOrUpdate(podcast(7, count = 3))
        val seven = podcasts.findPodcastInfo(7)!!
        assertTrue(seven.followed && seven.newEpisode)
        assertEquals(10L, seven.followTime)
        // The stored count stays 2 although the refresh carried 3, while `newEpisode` is raised.
        assertEquals(2, seven.episodesCount)

        podcasts.updateFollowed(8, 30, false)
        assertEquals(listOf(7L), followed.first { it.size == 1 }.map { it.id })
        assertFalse(podcasts.findPodcastInfo(8)!!.followed)
    }

    @Test
    fun aVersion3DatabaseIsMigratedKeepingItsRows() {
        // Closes the database and Koin so this file can be written before Room opens it again.
        stop()
        val file = RuntimeEnvironment.getApplication().getDatabasePath("hotcast_data_2.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // This old schema lacks columns the current entities read, such as `newEpisode`,
            // `website` and `dateTs`. The migration must supply them.
            execSQL("CREATE TABLE `CategoryEntity` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `icon` TEXT NOT NULL, `podcastsCount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `PodcastInfo` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `subjects` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `episodesCount` INTEGER NOT NULL, `slug` TEXT, `followed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE `EpisodeInfo` (`id` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT, `url` TEXT, `durationInSeconds` INTEGER, `publishDate` TEXT NOT NULL, `podcastId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            execSQL("INSERT INTO PodcastInfo VALUES (7, 'P7', 'd', '[1]', 'logo7', 2, 'slug7', 1)")
            execSQL("INSERT INTO EpisodeInfo VALUES ('a', 1, 42, 'E a', 'd', NULL, NULL, NULL, '2020', 7)")
            // Sets SQLite's `user_version`, which Room reads to pick the migration path from 3.
            version = 3
            close()
        }
        start()
        io {
            val row = podcasts.findPodcastInfo(7)!!
            // `followed` keeps the row's 1, and `newEpisode` comes out false for a migrated row.
            assertTrue(row.followed && !row.newEpisode)
            assertNull(row.website)
            val stored = episodes.observeEpisodeWithPodcast("a").first()!!
            assertEquals(42L, stored.episode.position)
            // The migrated episode keeps position 42 and gets a `dateTs` of 0.
            assertEquals(0L, stored.episode.dateTs)
        }
    }
}
