/*
 * Plays podcast episodes through ExoPlayer and mirrors their state into an optional media session.
 * play() builds a cached progressive source, prepares the player and records the episode in
 * nowPlaying, which updateMetadata() publishes to the session. The logo and the real duration
 * arrive later and are written into that same nowPlaying. Player state callbacks start or stop a
 * once-a-second metadata refresh and report completion to the adapter and analytics. Media-session
 * prepare and stop requests come back into this class, because the constructor registers it as
 * both playback preparer and control dispatcher.
 */
package il.co.belvirio.podcasts.player

import analytics.EventTracker
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.MediaId
import java.io.File
import app.player.EpisodeDef
import playback.PodcastPlayer
import playback.MobileAdapter
import il.co.belvirio.podcasts.AppPrefs

class ExoPodcastPlayer(
    private val context: Context,
    private val mediaSession: MediaSessionCompat? = null,
    val player: ExoPlayer,
    private val adapter: MobileAdapter,
    private val analytics: EventTracker,
    private val prefs: AppPrefs
) : PodcastPlayer, Player.EventListener, MediaSessionConnector.PlaybackPreparer,
    ControlDispatcher by DefaultControlDispatcher() {
    /**
     * Null until the first play(); updateMetadata() then publishes null fields and a zero
     * duration.
     */
    private var nowPlaying: EpisodeDef? = null

    /**
     * Set only as a side effect of the lazy factory below, so release() frees a cache only if
     * play() ever ran.
     */
    private var cache: SimpleCache? = null

    /**
     * Built on the first play() and reused afterwards, so every episode shares one on-disk cache.
     */
    private val dataSourceFactory = lazy {
        val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))

        val timeout = DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS
        val allowCrossProtocolRedirects = true

        val bandwidthMeter = DefaultBandwidthMeter()

        val httpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent, bandwidthMeter, timeout, timeout, allowCrossProtocolRedirects)
        val defaultDataSourceFactory = DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)

        val maxCacheInMB = 8
        val dest = File(context.cacheDir, "playerCache")
        // Least-recently-used entries are evicted past 8 * 1024 * 1024 = 8,388,608 bytes.
        val cacheEvictor = LeastRecentlyUsedCacheEvictor((maxCacheInMB * 1024 * 1024).toLong())
        val simpleCache = SimpleCache(dest, cacheEvictor)
        cache = simpleCache
        CacheDataSourceFactory(simpleCache, defaultDataSourceFactory)
    }

    /**
     * Refreshes the session metadata every 1000 ms on the main looper for as long as it keeps
     * reposting itself.
     */
    private val positionUpdater = object : Runnable {
        private val positionHandler = Handler(Looper.getMainLooper())

        override fun run() {
            updateMetadata()
            // run() is called again on each ready-and-playing state change, so any pending post is
            // removed first to keep a single repeating chain.
            positionHandler.removeCallbacks(this)
            positionHandler.postDelayed(this, 1000)
        }

        // Pushes one last metadata update, then cancels the pending repeat.
        fun stop() {
            updateMetadata()
            positionHandler.removeCallbacks(this)
        }
    }

    init {
        player.addListener(this)

        var mediaSessionConnector: MediaSessionConnector? = null
        // Without a session, no connector is made, so session prepare, rewind, fast-forward and
        // stop requests never reach this object.
        if (mediaSession != null) {
            mediaSessionConnector = MediaSessionConnector(mediaSession)
        }
        mediaSessionConnector?.setPlayer(player)
        mediaSessionConnector?.setPlaybackPreparer(this)
        // Seek steps in milliseconds: 10 s back and 30 s forward.
        mediaSessionConnector?.setRewindIncrementMs(10000)
        mediaSessionConnector?.setFastForwardIncrementMs(30000)
        // Routes the session's control commands through this object, so the dispatchStop override
        // below takes effect.
        mediaSessionConnector?.setControlDispatcher(this)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Any other combination, such as paused, buffering or idle, stops the periodic refresh.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            // refresh the metadata every second while playing
            positionUpdater.run()

            // only fix duration here
            // The duration is TIME_UNSET until the media reports it, so the estimate from play()
            // is kept until then.
            if (player.getDuration() != C.TIME_UNSET) {
                nowPlaying?.duration = player.getDuration()
            }
        } else {
            positionUpdater.stop()
        }

        // The podcast id falls back to 0 when the episode has no podcast.
        if (playbackState == Player.STATE_ENDED) {
            nowPlaying?.episode?.let { episode ->
                adapter.completeEpisode(episode.id.toString(), episode.podcast?.id ?: 0)
                analytics.trackEpisodeCompleted(episode)
            }
        }
        updateMetadata()
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        error.printStackTrace()
    }

    override fun onCommand(player: Player, controlDispatcher: ControlDispatcher, command: String, extras: Bundle?, cb: ResultReceiver?): Boolean {
        return false    //for default behaviour
    }

    /**
     * Replaces the default stop so the session state and metadata get updated too; the reset flag
     * is ignored.
     */
    override fun dispatchStop(player: Player, reset: Boolean): Boolean {
        stop()
        return true
    }

    override fun getSupportedPrepareActions(): Long {
        // Bitwise OR of the two flags; only the media-id path is implemented, and the search and
        // URI callbacks do nothing.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
    }

    override fun onPrepare(playWhenReady: Boolean) {

    }

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle) {
        // The id is parsed from the session's media id string; an unknown episode (null) is
        // silently ignored.
        adapter.getEpisode(MediaId.fromString(mediaId).id) { episode ->
            if (episode != null)
                play(episode, playWhenReady)
        }
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle) {
    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle) {
    }

    override fun stop() {
        player.playWhenReady = false
        val playbackStateBuilder = PlaybackStateCompat.Builder()
        // Reports position 0 and speed 0 explicitly, before the player itself stops.
        playbackStateBuilder.setState(PlaybackStateCompat.STATE_STOPPED, 0, 0.0f, SystemClock.elapsedRealtime())
        mediaSession?.setPlaybackState(playbackStateBuilder.build())

        // Passes false so the player is not reset.
        player.stop(false)

        updateMetadata()
        mediaSession?.isActive = false
    }

    override fun release() {
        // Steps run in order inside one try, so an exception in an earlier step skips the later
        // releases.
        try {
            positionUpdater.stop()
            player.release()
            cache?.release()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Rebuilds the whole metadata from nowPlaying on every call rather than patching fields.
     */
    fun updateMetadata() {
        val metadataBuilder = MediaMetadataCompat.Builder()
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, nowPlaying?.episode?.mediaId)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, nowPlaying?.episode?.name)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, nowPlaying?.episode?.podcast?.title)
        metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, nowPlaying?.episode?.name)
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, nowPlaying?.duration ?: 0L)
        nowPlaying?.logo?.let {
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, it)
        }
        mediaSession?.setMetadata(metadataBuilder.build())
    }

    override fun play(episode: Episode, autoStart: Boolean) {

        // Duration starts as an estimate from the episode, e.g. 1,800 s gives 1,800,000 ms, until
        // onPlayerStateChanged replaces it with the player's value.
        nowPlaying = EpisodeDef(episode = episode, logo = null, duration = (episode.durationInSeconds*1000))

        // Lets seeking work in constant-bitrate files that carry no seek index.
        val extractorsFactory = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
        val extractorMediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory.value, extractorsFactory)
        val uri = Uri.parse(episode.url)
        val mediaSource = extractorMediaSourceFactory.createMediaSource(uri)

        player.prepare(mediaSource)
        player.playWhenReady = autoStart
        // The saved speed preference is reapplied for every episode.
        player.playbackParameters = PlaybackParameters(prefs.getPlaybackSpeed())
        // Resume from the saved position unless the episode was already completed.
        if (!episode.isCompleted)
            player.seekTo(episode.position)

        mediaSession?.isActive = true
        // The bitmap request may finish after another play() call, so its callback checks
        // nowPlaying again.
        if (nowPlaying?.logo == null) {
            episode.podcast?.logoUrl?.let { logoUrl ->
                adapter.getBitmap(logoUrl) { bmp ->
                    // Only while this episode is still the one playing.
                    nowPlaying?.takeIf { it.episode === episode }?.logo = bmp
                    updateMetadata()
                }
            }
        }
        // Publishes the title and estimated duration right away, without waiting for the logo.
        updateMetadata()

        analytics.trackEpisodeListened(episode)
    }
}
