/*
 * Hosts the app's bottom-tab navigation and a mini player, and handles notification, player and
 * deep-link intents. setupBottomNavigation builds one nav host per tab graph, attaches the
 * selected one and hides the rest. It hands shared Ref boxes and a LiveData of the current
 * NavController to the selection, reselection and back-stack listeners, which update them as tabs
 * change. Each controller published there gets this activity as a destination listener, so
 * destination changes toggle the bottom bar and the mini player. Mini player callbacks go to the
 * media session's transport controls or to the view model.
 */
package il.co.belvirio.podcasts.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.mopub.network.ImpressionData
import com.mopub.network.ImpressionListener
import com.mopub.network.ImpressionsEmitter
import il.co.belvirio.podcasts.AdHolder
import il.co.belvirio.podcasts.AppPrefs
import il.co.belvirio.podcasts.R
import analytics.EventTracker
import il.co.belvirio.podcasts.databinding.ActivityMainBinding
import il.co.belvirio.podcasts.navigation.BackStackChangedListener
import il.co.belvirio.podcasts.navigation.ItemReselectedListener
import il.co.belvirio.podcasts.navigation.ItemSelectedListener
import il.co.belvirio.podcasts.navigation.NavHostUtils
import il.co.belvirio.podcasts.services.MyFirebaseMessagingService
import il.co.belvirio.podcasts.ui.search.SearchFragment
import il.co.belvirio.podcasts.view.MiniPlayerListener
import app.main.MainViewModel
import app.main.NavigationEvent
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.json.JSONException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(), KoinComponent, NavController.OnDestinationChangedListener,
    MiniPlayerListener {

    /**
     * Stays null until setupBottomNavigation runs; until then navigateUp returns false,
     * currentNavController returns null and onBackPressed does nothing.
     */
    var navControllerLiveData: LiveData<NavController>? = null
    override val viewModel by viewModel<MainViewModel>()

    /**
     * Read for the open count that orders the tabs and written with the interstitial-shown flag;
     * flushed in onDestroy.
     */
    val counterStore: AppPrefs by inject()

    private val analytics by inject<EventTracker>()

    override fun navigateUp(): Boolean = currentNavController()?.navigateUp() ?: false

    override fun inflateBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    /**
     * Registered with ImpressionsEmitter in onCreate; logs each ad impression and reports its JSON
     * to Adjust as ad revenue. Null impression data is logged and returns without any revenue
     * report.
     */
    object ImpressionLogger: ImpressionListener {
        override fun onImpression(adUnitId: String, impressionData: ImpressionData?) {
            Log.i("ILRD", "impression for adUnitId= $adUnitId")
            if (impressionData == null) {
                Log.i("ILRD", "impression data not available for adUnitId= " +  adUnitId)
                return
            }
            try {
                // If formatting throws JSONException, the revenue report on the next lines is
                // skipped too, because both sit in the same try.
                val formattedJson: String = impressionData.jsonRepresentation.toString(2)
                Log.i("ILRD", "impression data adUnitId= " + adUnitId + "data=\n" + formattedJson)
                Adjust.trackAdRevenue("mopub", impressionData.jsonRepresentation)
            } catch (e: JSONException) {
                Log.e("ILRD", "Can't format impression data. e=${e}")
            }
        }
    }

    /**
     * Runs once per activity instance: from onCreate on a fresh start, or from
     * onRestoreInstanceState, which is only called when there is saved state.
     */
    fun setupBottomNavigation() {
        // The tab order decides which graph counts as the first fragment. A stored count of 1
        // gives top, my, search with the top item selected; a count of 2 or more puts my first and
        // selects it.
        val navGraphIds = if (counterStore.getInt(counterStore.openCountKey) >= 2) {
            viewBinding.navView.selectedItemId = R.id.nav_my
            listOf(R.navigation.nav_my, R.navigation.nav_top, R.navigation.nav_search)
        } else {
            viewBinding.navView.selectedItemId = R.id.nav_top
            listOf(R.navigation.nav_top, R.navigation.nav_my, R.navigation.nav_search)
        }
        val fragmentManager = supportFragmentManager
        // Maps each graph's id to its fragment tag; the listeners look tabs up by these ids.
        val graphIdToTagMap = SparseArray<String>()
        val liveData = MutableLiveData<NavController>()
        // Ref boxes are mutable holders passed by reference, so an update made by one listener is
        // seen by the others.
        val mainFragmentId = Ref.IntRef()
        mainFragmentId.element = 0

        navGraphIds.forEachIndexed { index, navHostId ->
            val tag = "bottomNavigation#$index"

            val navHostFragment =
                NavHostUtils.obtainNavHostFragment(fragmentManager, tag, navHostId, R.id.nav_host_container)

            val navGraphId = navHostFragment.navController.graph.id
            // The graph at index 0 is recorded as the main fragment id, which the back-stack
            // listener also receives.
            if (index == 0) {
                mainFragmentId.element = navGraphId
            }

            // Keep track of the tags
            graphIdToTagMap.put(navGraphId, tag)
            // Menu item ids are compared directly with graph ids, so a tab only matches if its
            // item id equals its graph id. Only the matching host publishes its controller and is
            // attached; show is added only when it is at index 0. Every other host is hidden.
            if (viewBinding.navView.selectedItemId == navGraphId) {
                liveData.value = navHostFragment.navController
                fragmentManager.beginTransaction()
                    .attach(navHostFragment)
                    .apply {
                        if (index == 0) show(navHostFragment)
                    }
                    .commitAllowingStateLoss()
            } else {
                fragmentManager.beginTransaction()
                    .hide(navHostFragment)
                    .commitAllowingStateLoss()
            }
        }

        // Now connect selecting an item with swapping Fragments
        val activeTag = Ref.ObjectRef<String?>()
        // Null when no graph id equals the selected item id.
        activeTag.element = graphIdToTagMap[viewBinding.navView.selectedItemId]
        val firstFragmentTag = graphIdToTagMap[mainFragmentId.element]
        val isOnFirstFragment = Ref.BooleanRef()
        // True when the selected tab is the first graph, e.g. nav_top selected on a count below 2.
        isOnFirstFragment.element = activeTag.element == firstFragmentTag

        // Gets the same Ref boxes and LiveData, so selecting a tab can change which controller is
        // current.
        viewBinding.navView.setOnNavigationItemSelectedListener(
            ItemSelectedListener(
                fragmentManager,
                graphIdToTagMap,
                activeTag,
                firstFragmentTag,
                isOnFirstFragment,
                liveData
            )
        )
        viewBinding.navView.setOnNavigationItemReselectedListener(
            ItemReselectedListener(
                graphIdToTagMap,
                fragmentManager
            )
        )

        // Handle the deep link
        NavHostUtils.setup(viewBinding.navView, navGraphIds, fragmentManager, R.id.nav_host_container, intent)

        // Update the BottomNavigationView when the back stack changes
        val backStackListener = BackStackChangedListener(
            viewBinding.navView,
            isOnFirstFragment,
            fragmentManager,
            firstFragmentTag,
            mainFragmentId,
            liveData
        )
        fragmentManager.addOnBackStackChangedListener(backStackListener)
        // Every controller set later also gets this activity as a destination listener, once.
        liveData.observe(this, Observer {
            it.removeOnDestinationChangedListener(this)
            it.addOnDestinationChangedListener(this)
        })
        // Assigned after all listeners are wired, so currentNavController stays null while setup
        // is still running.
        navControllerLiveData = liveData
    }

    override fun close() {
        // Does nothing when the session has no transport controls.
        viewModel.mediaSessionConnection.transportControls?.stop()
    }

    override fun showSearchTab() {
        // Set before the tab switch so a Search screen created by the selection reads it.
        BaseFragment.showSearchKeyboard = true
        viewBinding.navView.selectedItemId = R.id.nav_search
        // The tab hosts are hidden and shown, not re-created: a Search screen already there takes the flag now
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SearchFragment>().forEach { it.showKeyboardIfAsked() }
    }

    override fun currentNavController() = navControllerLiveData?.value

    override fun openPlayer() {
        viewModel.openPlayer()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Calls the base class's onPageTransition, not this class's override below.
        onDestinationIdChanged(destination.id)
        // The bottom bar is hidden on the player and podcast screens. The mini player is blocked
        // only on the player screen, so on the podcast screen the bar is gone and the mini player
        // may still show.
        val visibleButton =
            if (destination.id == R.id.playerFragment || destination.id == R.id.podcastFragment) {
                View.GONE
            } else {
                View.VISIBLE
            }
        viewBinding.miniPlayer.apply {
            // allowedToShow only gates visibility; the playbackData observer in onCreate shows the
            // view only while it is true.
            if (destination.id == R.id.playerFragment) {
                allowedToShow = false
            } else {
                allowedToShow = true
            }
        }
        viewBinding.navView.visibility = visibleButton
    }

    override fun onBackPressed() {
        navControllerLiveData?.value?.apply {
            // At the start of a graph navigateUp fails and the press goes to the back-pressed
            // dispatcher.
            if (!navigateUp()) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the layout inflates with this theme.
        setTheme(R.style.AppTheme)
        when {
            // The flag is cleared even when the ad is not ready, so a not-ready interstitial is
            // skipped rather than retried. The shown key is written only when show runs.
            AdHolder.shouldShowInterstitial -> {
                AdHolder.interstitial?.apply {
                    if (isReady) {
                        show()
                        counterStore.putInt(counterStore.interstitialShownKey, 1)
                    }
                }
                AdHolder.shouldShowInterstitial = false
            }
        }
        super.onCreate(savedInstanceState)
        viewModel.mediaSessionConnection.play()
        // On restore, onRestoreInstanceState builds the navigation instead, so it is built once.
        if (savedInstanceState == null) {
            setupBottomNavigation()
        }
        // Sent on every onCreate, including recreation.
        val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
        Adjust.trackEvent(adjustEvent)
        viewBinding.miniPlayer.playerListener = this
        // Playback state drives the mini player's icon, logo and visibility. A missing logo leaves
        // the previous bitmap in place. A prepared state is checked first, so it wins over
        // stopped. When neither holds, visibility is left unchanged.
        viewModel.playbackData.observe(this, Observer {
            val view = viewBinding.miniPlayer
            view.binding.playButton.setImageResource(if (it.isPlaying) R.drawable.ic_pause_2 else R.drawable.ic_play_2)
            it.episodeLogo?.let { bitmap ->
                view.binding.logoView.setImageBitmap(bitmap)
            }

            when {
                it.isPrepared -> {
                    if (view.allowedToShow) {
                        view.visibility = View.VISIBLE
                    }
                    view.shouldBeShowed = true
                }
                it.isStopped -> {
                    view.visibility = View.GONE
                    view.shouldBeShowed = false
                }
            }
        })
        if (intent != null && intent.hasExtra("openplayer")) {
            lifecycleScope.launch {
                // Defers openPlayer until the lifecycle has reached CREATED.
                whenCreated {
                    viewModel.openPlayer()
                }
            }
        }
        if (intent.hasExtra("podcast_id")) {
            val intentPodcastId: String? = intent.getStringExtra("podcast_id")
            intentPodcastId?.let {
                // A non-numeric id throws NumberFormatException here.
                val podcastId = intentPodcastId.toLong()
                // Marks when the notification was opened, as year-month-day hour:minute:second in
                // the default locale.
                val timeStamp = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).format(System.currentTimeMillis()).toString()
                // Details of the last received message come from static fields of the messaging
                // service.
                val messageId = MyFirebaseMessagingService.lastMessageId.toString()
                val messageText = MyFirebaseMessagingService.lastMessageText.toString()
                val receivedTime = MyFirebaseMessagingService.lastReceivedTime.toString()
                analytics.trackNotificationOpen(messageId, messageText, timeStamp, receivedTime)
                val route = PodcastRoute(podcastId, "")
                viewModel.post(NavigationEvent.PodcastOpened(route))
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (intentPodcastId != null) {
                // The notification is cancelled by the podcast id as an Int; for example, id "12"
                // cancels notification 12. An id outside the Int range throws.
                notificationManager.cancel(intentPodcastId.toInt())
            }
        }

        // On true, a HomeFragment is added over the content with a back-stack entry. The value is
        // then reset to false, so the LiveData redelivering its last value after recreation does
        // not add another one.
        viewModel.finished.observe(this, Observer { hasFinished ->
            when {
                hasFinished -> {
                    with(supportFragmentManager) {
                        beginTransaction().add(android.R.id.content, HomeFragment.newInstance())
                            .addToBackStack(null).commit()
                    }
                    viewModel.finished.value = false
                }
            }
        })

        ImpressionsEmitter.addListener(ImpressionLogger)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Writes pending preference changes after the base teardown.
        counterStore.flush()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // An openplayer extra takes precedence over deep links. The deep-link path uses a fixed
        // top, my, search order, unlike the count-based order in setupBottomNavigation.
        when {
            intent != null && intent.hasExtra("openplayer") -> viewModel.openPlayer()

            intent != null -> {
                val navGraphIds =
                    listOf(R.navigation.nav_top, R.navigation.nav_my, R.navigation.nav_search)

                // Handle the deep link
                NavHostUtils.setup(
                    viewBinding.navView, navGraphIds,
                    supportFragmentManager, R.id.nav_host_container, intent
                )
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Paired with Adjust.onResume so Adjust can track session time.
        Adjust.onPause()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restore the navigation graph
        setupBottomNavigation()
    }

    override fun onResume() {
        super.onResume()
        Adjust.onResume()
    }

    // A change of destination is a page transition, counted for the interstitial
    private fun onDestinationIdChanged(destinationId: Int) {
        super.onPageTransition(destinationId)
    }

    /**
     * A positive pageIndex hides the bottom bar. For 0 or below, the bar is shown unless the
     * player or podcast screen is current, where it stays as it is. Nothing happens without a
     * controller or destination; for example, 2 hides the bar and 0 on the podcast screen leaves
     * it hidden.
     */
    override fun onPageTransition(pageIndex: Int) {
        currentNavController()?.apply {
            currentDestination?.apply {
                val isVisible = id != R.id.playerFragment && id != R.id.podcastFragment
                if (pageIndex > 0) {
                    viewBinding.navView.visibility = View.GONE
                } else if (isVisible) {
                    viewBinding.navView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun resumePlayback() {
        viewModel.mediaSessionConnection.transportControls?.play()
    }

    override fun stopPlayback() {
        // Unlike pause and resume, stopping goes through the view model rather than the transport
        // controls.
        viewModel.stop()
    }

    override fun pausePlayback() {
        viewModel.mediaSessionConnection.transportControls?.pause()
    }

    override fun onStateChanged(enabled: Boolean) {}

}
