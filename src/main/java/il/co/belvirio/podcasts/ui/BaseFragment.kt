/*
 * Base for fragments that bind a view, send view-model navigation and toast events to delegates,
 * colour the system bars on start and report the screen to the tracker on each resume. The root
 * view outlives the fragment's view. onCreateView rebinds it with bindView when it exists and
 * inflates a new one otherwise, while onDestroyView drops only the binding.
 */
package il.co.belvirio.podcasts.ui

import analytics.EventTracker
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.main.BaseViewModel
import app.main.NavigationControllerProvider
import app.main.NavigationDelegate
import app.main.ToastDelegate
import il.co.belvirio.podcasts.R
import org.koin.android.ext.android.inject

abstract class BaseFragment<VM : BaseViewModel<*>, VB : ViewBinding> : Fragment() {

    abstract val viewModel: VM
    open val statusBarColorRes: Int = R.color.colorStatusBar
    open val navigationBarColorRes: Int = R.color.colorNavigationBar

    abstract val screenName: String

    val tracker: EventTracker by inject()

    /**
     * The host activity must implement NavigationControllerProvider. The cast runs when the first
     * navigation event arrives and throws if the host does not.
     */
    private val navigationDelegate by lazy { NavigationDelegate(requireActivity(), activity as NavigationControllerProvider) }
    private val toastDelegate: ToastDelegate by lazy { ToastDelegate(requireContext()) }

    /**
     * Null between onDestroyView and the next onCreateView.
     */
    var binding: VB? = null
    var rootView: View? = null

    abstract fun bindView(view: View): VB?
    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): VB?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called on every view creation, so the fragment always takes part in the options menu.
        setHasOptionsMenu(true)
        // Reuse the existing root view when the fragment view is recreated
        rootView?.let { binding = bindView(it) }
            ?: kotlin.run {
                binding = inflateBinding(inflater, container, savedInstanceState)
                rootView = binding?.root
            }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // viewLifecycleOwner ties the observers to the current view. Each recreated view gets one
        // new pair, and the old pairs do not pile up.
        viewModel.navigationEvent.observe(viewLifecycleOwner, { event -> event?.let { navigationDelegate.process(it) } })
        viewModel.toastEvent.observe(viewLifecycleOwner, { event -> event?.let { toastDelegate.process(it) } })
    }

    override fun onStart() {
        super.onStart()

        // Nothing is coloured while the fragment is not attached to an activity.
        activity?.let { activity ->
            activity.window.statusBarColor = ContextCompat.getColor(activity, statusBarColorRes)
            // Below O_MR1 the navigation bar keeps its default colour. Other visibility flags are
            // kept.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                activity.window.navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes)
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, including returns from other screens.
        tracker.trackScreen(requireActivity(), screenName)
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Shared by every instance for the life of the process.
         */
        var showSearchKeyboard: Boolean = false
    }

}
