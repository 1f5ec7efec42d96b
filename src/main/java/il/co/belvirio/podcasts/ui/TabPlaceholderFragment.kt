package il.co.belvirio.podcasts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import il.co.belvirio.podcasts.R

/**
 * Start screen of a tab whose own screen is not in the build yet: shows the destination's label.
 */
class TabPlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tab_placeholder, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as TextView).text = findNavController().currentDestination?.label
    }
}
