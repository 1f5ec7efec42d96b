package app.main

import android.app.Activity
import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import device.DeviceInfo
import e0.x_2
import il.co.belvirio.podcasts.R

/**
 * The host may be null, in which case navigation and Finish events do nothing.
 */
class NavigationDelegate(private val activity: Activity, private val host: NavigationControllerProvider?) {

    fun handle(event: NavigationEvent) {
        when (event) {

            is NavigationEvent.NavigateTo -> host?.navController?.navigate(event.directions.actionId, event.directions.arguments)

            is NavigationEvent.NavigateHome -> {

            }

            is NavigationEvent.NavigateBackTo -> {

            }

            is NavigationEvent.NavigateUp -> {

            }

            is NavigationEvent.SendFeedback -> {
                val deviceModel = Build.MODEL
                val osVersion = Build.VERSION.RELEASE
                // Reported in the feedback if the package lookup fails.
                var version = "0.1"
                try {
                    // Flags 0 suffice because only the version name is read.
                    val pInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
                    version = pInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                val memory = DeviceInfo.memoryInfo(activity)
                // SENDTO with a mailto: URI limits the chooser to email apps.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_email_subj))
                // The format arguments must stay in this order: version, OS release, memory,
                // model.
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.feedback_email_text,
                        version, osVersion, memory, deviceModel))
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
                activity.startActivity(Intent.createChooser(intent, ""))
            }

            is NavigationEvent.ShareText -> {
                // plain-text share chooser, without any granted URI permission
                val builder = x_2(activity)
                builder.b.type = "text/plain"
                builder.b.putExtra(Intent.EXTRA_TEXT, event.text as CharSequence)
                builder.c = builder.a.getText(R.string.action_share)
                val context = builder.a
                builder.b.action = Intent.ACTION_SEND
                // Any stream extra is removed so only the text is sent.
                builder.b.removeExtra(Intent.EXTRA_STREAM)
                val shareIntent = builder.b
                shareIntent.clipData = null
                // Clears only the read-grant bit; every other flag is kept.
                shareIntent.flags = shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
                context.startActivity(Intent.createChooser(builder.b, builder.c))
            }
            is NavigationEvent.Finish -> {
                host?.finish()
            }
        }
    }
}
