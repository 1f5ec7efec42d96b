/*
 * On click, builds a share message for the current episode from a string template and a dynamic
 * link, then posts it to the view model as a Share navigation event. When there is no current
 * episode, nothing is posted. The link is built on the device as a long link, with no network
 * call.
 */
package player.ui

import android.net.Uri
import android.view.View
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.ui.player.PlayerFragment
import app.main.NavigationEvent

class ShareEpisodeClickListener(val fragment: PlayerFragment): View.OnClickListener{

    override fun onClick(v: View?) {
        val shareTemplate = fragment.getString(R.string.share_message_episode)
        fragment.viewModel.currentEpisode?.run {

            // A missing podcast or slug falls back to an empty path segment instead of failing.
            val podcastSlug = podcast?.slug ?: ""
            // Long dynamic link, built locally
            val link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://www.podcast-host.example/podcast/$podcastSlug/${id}"))
                .setDomainUriPrefix("https://share.podcast-host.example")
                .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
                .buildDynamicLink()
                .uri

            // The template takes the episode name as its first argument and the link URI as its
            // second, so its placeholders must follow that order.
            val intent = String.format(shareTemplate, name, link)

            fragment.viewModel.post(NavigationEvent.Share(intent))
        }
    }
}
