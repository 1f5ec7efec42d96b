/*
 * Keeps the player screen's episode state by merging a fetched episode with the current playback
 * into one observable resource. Loading starts in init with the argument id. Once the shown
 * episode matches the playing one, a switch to another playing episode triggers a reload that
 * flows back through the same merge.
 */
package il.co.belvirio.podcasts.ui.player

import app.main.BaseViewModel
import android.text.TextUtils
import analytics.EventTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.podcasts.source.EpisodeSource
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.CurrentPlayback
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.EpisodePlayable
import app.player.PlaybackControl
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import livedata.EpisodeMerge
import livedata.PlaybackMerge
import player.ui.PlayerFragmentArgs
import util.isEmptyResult
import util.isReadyResult

class PlayerViewModel(
    arguments: PlayerFragmentArgs,
    val episodeRepository: EpisodeSource,
    val analytics: EventTracker
) : BaseViewModel<PlayerFragmentArgs>(arguments) {

    /**
     * This is the collecting job of the latest fetch, and it is cancelled before each new one
     * starts.
     */
    private var loadJob: Job? = null
    private val episodeData = MutableLiveData<Resource<Episode>>()

    val playableEpisode: LiveData<Resource<Episode>>

    // Set once the loaded episode is the one being played; from then on the view follows the player.
    var followsPlayback: Boolean = false

    init {
        // Both merge observers share this function. It wraps a loaded episode with the playback
        // when both exist and otherwise passes the episode resource through unchanged.
        val combine: (Resource<Episode>?, CurrentPlayback?) -> Resource<Episode>? = { episodeRes, playback ->
            val result: Resource<Episode>? =
                if (episodeRes is Resource.Success && playback != null) {
                    val episode = episodeRes.value!!
                    if (TextUtils.equals(episode.id, playback.episodeId)) {
                        followsPlayback = true
                    } else if (followsPlayback) {
                        // Until this load emits, the old episode is still wrapped with the new
                        // playback.
                        loadEpisode(playback.episodeId)
                    }
                    Resource.Success(EpisodePlayable(episode, playback))
                } else {
                    episodeRes
                }

            result
        }
        // Both observers receive the same combine function and source live data, so a change in
        // either source can re-emit the merged episode.
        playableEpisode = MediatorLiveData<Resource<Episode>>().apply {
            addSource(episodeData, EpisodeMerge(episodeData, this, combine, playbackData))
            addSource(playbackData, PlaybackMerge(episodeData, this, combine, playbackData))
        }
        loadEpisode(arguments.episodeId)
    }

    val currentEpisode: Episode? get() {
        return episodeData.value?.value
    }

    fun loadEpisode(episodeId: String) {
        if (stateCode() == 1) {
            setLoading(false)
        }
        // Cancelling the earlier job stops an older fetch from overwriting the newer episode with
        // late emissions.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            episodeRepository.fetchEpisode(episodeId).collect {
                // Only an empty result that arrives while a ready one is held is skipped, so an
                // empty emission never replaces a loaded episode.
                if (!it.isEmptyResult() || !episodeData.value.isReadyResult()) {
                    @Suppress("UNCHECKED_CAST")
                    episodeData.value = it as Resource<Episode>
                }
            }
        }
    }

    // The names the player screen and its listeners use for the base view model's members.
    val nowPlaying: CurrentPlayback get() = playback
    val mediaController: PlaybackControl get() = media

    // Set to true to show the info screen over the player.
    val showInfo = MutableLiveData<Boolean>()

    /**
     * Unlike toggleMarkFavorite, this stores the given value as is and waits for the repository
     * call inside the caller's coroutine.
     */
    suspend fun markFavorite(episodeId: String, favorite: Boolean) {
        episodeRepository.setFavorite(episodeId, favorite)
    }
}
