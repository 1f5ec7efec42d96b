/*
 * Shows the rating prompt as a fragment whose layout has the rateNow and rateLater buttons.
 * rateNow first tries the store app, then falls back to the web listing, both built from the
 * running package name. Closing pops the parent fragment manager's back stack.
 */
package app.rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import il.co.belvirio.podcasts.R

/**
 * Asks the user to rate the app: "rate" opens the app's store page, both buttons close the prompt.
 */
class FragmentRateUs : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_rate_us, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.rateNow).setOnClickListener {
            openStorePage()
            // The back stack is popped after the store activity has been started.
            close()
        }
        view.findViewById<View>(R.id.rateLater).setOnClickListener { close() }
    }

    private fun openStorePage() {
        val packageName = requireContext().packageName
        try {
            // The market: scheme needs a store app. When no activity can handle it,
            // ActivityNotFoundException switches to the web address for the same package.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = FragmentRateUs()
    }
}
