package info

import androidx.fragment.app.Fragment

/**
 * The info screen the player adds over its content when its view model asks for it.
 */
class InfoFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): InfoFragment = InfoFragment()
    }
}
