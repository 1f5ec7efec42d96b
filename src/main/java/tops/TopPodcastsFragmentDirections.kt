/*
 * Builds the navigation actions that leave the top podcasts screen: one goes to a podcast page,
 * the other to a category's podcast list. Each action pairs a fixed action id with a Bundle of its
 * arguments. Each one compares, hashes and prints by those argument values, so two actions built
 * from the same values are equal.
 */
package tops

import android.os.Bundle
import androidx.navigation.NavDirections
import il.co.belvirio.podcasts.R

class TopPodcastsFragmentDirections {
  companion object {
    /**
     * Only the id is set; podcastSlug keeps its default.
     */
    fun toPodcastAction(podcastId: Long): NavDirections = ToPodcastAction(podcastId)

    fun toCategoryPodcastsAction(categoryId: Long, title: String, podcastsCount: Int): NavDirections =
      ToCategoryPodcastsAction(categoryId, title, podcastsCount)
  }

  class ToPodcastAction(
    val podcastId: Long = 0,
    val podcastSlug: String? = ""
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_top_podcasts_to_podcastFragment

    /**
     * Fills a fresh Bundle on each call under the keys podcastId and podcastSlug; renaming a key
     * changes what the destination receives.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("podcastId", this.podcastId)
      result.putString("podcastSlug", this.podcastSlug)
      return result
    }

    /**
     * Equal only when both the id and the slug match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToPodcastAction) return false

      if (this.podcastId != other.podcastId) return false
      if (this.podcastSlug != other.podcastSlug) return false

      return true
    }

    /**
     * Combines the fields with multiplier 31 and uses 0 for a null slug, so equal actions hash
     * alike.
     */
    override fun hashCode(): Int {
      var result = this.podcastId.hashCode()
      result = 31 * result + (this.podcastSlug?.hashCode() ?: 0)
      return result
    }

    override fun toString() =
        "ActionNavigationTopPodcastsToPodcastFragment(podcastId=" + this.podcastId + ", podcastSlug=" + this.podcastSlug + ")"
  }

  class ToCategoryPodcastsAction(
    val categoryId: Long,
    val title: String,
    val podcastsCount: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_top_podcasts_to_categoryPodcastsFragment

    /**
     * Fresh Bundle on each call, holding all three arguments under their field names.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putLong("categoryId", this.categoryId)
      result.putString("title", this.title)
      result.putInt("podcastsCount", this.podcastsCount)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToCategoryPodcastsAction) return false

      if (this.categoryId != other.categoryId) return false
      if (this.title != other.title) return false
      if (this.podcastsCount != other.podcastsCount) return false

      return true
    }

    /**
     * Same 31-based mix as ToPodcastAction; podcastsCount is added as it is, and any Int overflow
     * just wraps.
     */
    override fun hashCode(): Int {
      var result = this.categoryId.hashCode()
      result = 31 * result + this.title.hashCode()
      result = 31 * result + this.podcastsCount
      return result
    }

    override fun toString() =
        "ActionNavigationTopPodcastsToCategoryPodcastsFragment(categoryId=" + this.categoryId + ", title=" + this.title + ", podcastsCount=" + this.podcastsCount + ")"
  }
}
