package app.main

import androidx.lifecycle.viewModelScope
import app.podcasts.source.PodcastListSource
import app.state.MyPodcastsUiState
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.player.PlaybackControl
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.CurrentPlaybackImpl
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainViewModel(private val categoryRepo: PodcastListSource) : BaseViewModel<MyPodcastsUiState>(MyPodcastsUiState.Initial) {

    init {
        // Runs in viewModelScope, so the preload is cancelled when the view model is cleared.
        viewModelScope.launch {
            categoryRepo.fetchCategories().catch { it.printStackTrace() }.collect()
        }
    }

    // Set to true to lay the home screen over the main screen.
    val finished = MutableLiveData<Boolean>()

    val mediaSessionConnection: PlaybackControl
        get() = media

    // Opens the player screen on the episode the connection has now; with nothing played it does nothing.
    fun openPlayer() {
        val episodeId = CurrentPlaybackImpl(null, media.metadata.value).episodeId
        if (episodeId.isEmpty()) return
        post(NavigationEvent.NavigateTo(object : NavDirections {
            override fun getActionId() = R.id.playerFragment
            override fun getArguments() = Bundle().apply { putString("episodeId", episodeId) }
        }))
    }

    fun stop() {
        media.transportControls?.stop()
    }

    override fun onCleared() {
        media.pause()
    }
}
