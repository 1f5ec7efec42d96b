/*
 * Carries out NavigationEvent values against the activity. Destination events navigate with the
 * current tab's NavController, taken from the host. Search and Finish are handed to the host,
 * feedback opens a mail chooser, and sharing opens a plain-text share chooser. Share re-enters
 * process as ShareText, so both share paths build the same intent. With a null host, or a host
 * without a controller, the navigation, search and finish events do nothing.
 */
package app.main

import android.app.Activity
import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Build
import device.DeviceInfo
import androidx.core.app.ShareCompat
import il.co.belvirio.podcasts.ui.PodcastRoute
import il.co.belvirio.podcasts.R

class NavigationDelegate(private val activity: Activity, private val host: NavigationControllerProvider?) {

    fun process(event: NavigationEvent) {
        when (event) {

            is NavigationEvent.NavigateTo -> host?.currentNavController()?.navigate(event.directions.actionId, event.directions.arguments)
            is NavigationEvent.Navigate -> host?.currentNavController()?.navigate(event.directions.actionId, event.directions.arguments)
            is NavigationEvent.PodcastClicked -> host?.currentNavController()?.navigate(event.directions.actionId, event.directions.arguments)
            is NavigationEvent.OpenEpisode -> host?.currentNavController()?.navigate(event.directions.actionId, event.directions.arguments)
            is NavigationEvent.OpenPodcast -> openPodcast(event.route)
            is NavigationEvent.PodcastOpened -> openPodcast(event.route)
            is NavigationEvent.Search -> host?.showSearchTab()
            is NavigationEvent.Share -> process(NavigationEvent.ShareText(event.text))

            is NavigationEvent.NavigateHome -> {

            }

            is NavigationEvent.NavigateBackTo -> {

            }

            is NavigationEvent.NavigateUp -> {

            }

            is NavigationEvent.SendFeedback -> {
                val deviceModel = Build.MODEL
                val osVersion = Build.VERSION.RELEASE
                // Fallback version sent if the package lookup fails.
                var version = "0.1"
                try {
                    val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    version = pInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                val memory = DeviceInfo.memoryInfo(activity)
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_email_subj))
                // The argument order (app version, OS release, memory, device model) must match
                // the placeholders in feedback_email_text.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.feedback_email_text,
                        version, osVersion, memory, deviceModel))
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
                activity.startActivity(Intent.createChooser(intent, ""))
            }

            is NavigationEvent.ShareText -> {
                // plain-text share chooser, without any granted URI permission
                val builder = ShareCompat.IntentBuilder.from(activity)
                builder.setType("text/plain")
                builder.setText(event.text)
                builder.setChooserTitle(R.string.action_share)
                // The type, text and title come from the builder. The steps below force
                // ACTION_SEND and strip the stream extra, the clip data and the read-URI grant
                // flag, so only the text is offered to the receiving app.
                builder.intent.action = Intent.ACTION_SEND
                builder.intent.removeExtra(Intent.EXTRA_STREAM)
                val shareIntent = builder.intent
                shareIntent.clipData = null
                // Clears just that one bit and keeps the other flags.
                shareIntent.flags = shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                activity.startActivity(Intent.createChooser(shareIntent, activity.getText(R.string.action_share)))
            }
            is NavigationEvent.Finish -> {
                // A null host leaves the activity running.
                host?.finish()
            }
        }
    }

    // Opens the podcast screen in the current tab's graph, which holds podcastFragment
    private fun openPodcast(route: PodcastRoute) {
        // The keys "podcastId" (Long) and "podcastSlug" (String) must match the argument names of
        // podcastFragment.
        val args = Bundle()
        args.putLong("podcastId", route.podcastId)
        args.putString("podcastSlug", route.podcastSlug)
        host?.currentNavController()?.navigate(R.id.podcastFragment, args)
    }
}
