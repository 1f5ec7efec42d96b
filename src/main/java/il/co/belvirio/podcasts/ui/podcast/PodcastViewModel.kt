/*
 * Holds one podcast's loaded state and its follow action. Loading by id or by slug collects a
 * repository flow into mutablePodcast. Follow reads the loaded podcast from there and flips its
 * followed state in the repository, in push topics and in analytics.
 */
package il.co.belvirio.podcasts.ui.podcast

import analytics.EventTracker
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.isEmptyResult
import app.core.isReadyResult
import app.main.BaseViewModel
import app.podcasts.source.PodcastRepository
import app.podcasts.source.Resource
import il.co.belvirio.podcasts.models.Podcast
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import podcast.detail.PodcastFragmentArgs

open class PodcastViewModel(arguments: PodcastFragmentArgs, private val repository: PodcastRepository, val analytics: EventTracker) : BaseViewModel<PodcastFragmentArgs>(arguments) {

    protected val mutablePodcast = MutableLiveData<Resource<Podcast?>>()

    /** The rating prompt request of the base view model, read by the screen. */
    val rating: MutableLiveData<Boolean>
        get() = ratingRequested

    /** Whether the user lets the app show notifications; push topics follow it. */
    private val notificationSettings = NotificationManagerCompat.from(KoinJavaComponent.get<Context>(Context::class.java))

    /**
     * Each call launches a new collector in viewModelScope. Emissions replace the current value
     * unless the emission is an empty result while the current value is a ready result.
     */
    fun loadPodcast(id: Long) {
        viewModelScope.launch {
            repository.getPodcast(id, true).collect {
                // an empty result does not replace a podcast that is already loaded
                if (!it.isEmptyResult() || !mutablePodcast.value.isReadyResult()) {
                    mutablePodcast.value = it
                }
            }
        }
    }

    /**
     * Keeps the same replacement rule as loading by id; only the repository lookup differs.
     */
    fun loadPodcast(slug: String) {
        viewModelScope.launch {
            repository.findPodcastBySlug(slug, true)
                    .collect {
                        if (!it.isEmptyResult() || !mutablePodcast.value.isReadyResult()) {
                            mutablePodcast.value = it
                        }
                    }
        }
    }

    /**
     * Does nothing until a podcast has loaded. The new state is the negation of the podcast's
     * current followed flag, so a followed podcast is unfollowed and the reverse.
     */
    fun follow() {
        mutablePodcast.value?.value?.let { podcast ->
            val followed = podcast.followed
            // Push topics, keyed by the podcast id as text, change only when notifications are
            // enabled; the stored follow state and the analytics event change either way.
            if (notificationSettings.areNotificationsEnabled()) {
                if (!followed) {
                    subscribeTopic(podcast.id.toString())
                } else {
                    unsubscribeTopic(podcast.id.toString())
                }
            }
            // The repository write runs in a coroutine, so the analytics call below runs without
            // waiting for it.
            viewModelScope.launch {
                repository.setFollowed(podcast.id, !followed)
            }
            analytics.setPodcastFollowed(podcast, !followed)
        }
    }

}
