package il.co.belvirio.podcasts.ui

/**
 * The podcast to open: its id, and its slug where known (the podcast screen's two arguments).
 */
open class PodcastRoute(val podcastId: Long, val podcastSlug: String?) {

    class Details(podcastId: Long, podcastSlug: String?) : PodcastRoute(podcastId, podcastSlug)
}
