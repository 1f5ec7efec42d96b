package il.co.belvirio.podcasts.ui

import androidx.fragment.app.Fragment

/**
 * Laid over the main screen once its view model reports it finished; it has no view of its own.
 */
class HomeFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = HomeFragment()
    }
}
