package overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import il.co.belvirio.podcasts.R

/**
 * A screen laid over the activity's whole content; a tap on it, like Back, closes it.
 */
class OverlayFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_overlay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    companion object {
        fun newInstance() = OverlayFragment()
    }
}
