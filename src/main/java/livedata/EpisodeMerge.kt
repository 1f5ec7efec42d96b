/*
 * Observer for the episode source. Whatever value arrives, it recomputes the mediator's value from
 * the current episode and playback through combine, matching what PlaybackMerge does for the
 * playback side.
 */
package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.CurrentPlayback
import il.co.belvirio.podcasts.models.Episode

/**
 * On each change of the loaded episode, publishes the episode combined with the playback.
 */
class EpisodeMerge(
    private val episodeData: MutableLiveData<Resource<Episode>>,
    private val mediator: MediatorLiveData<Resource<Episode>>,
    private val combine: (Resource<Episode>?, CurrentPlayback?) -> Resource<Episode>?,
    private val playbackData: LiveData<CurrentPlayback>
) : Observer<Resource<Episode>> {
    override fun onChanged(value: Resource<Episode>?) {
        // The passed value is ignored and episodeData is reread. Either input may still be null
        // here, so combine has to accept nulls.
        mediator.value = combine(episodeData.value, playbackData.value)
    }
}
