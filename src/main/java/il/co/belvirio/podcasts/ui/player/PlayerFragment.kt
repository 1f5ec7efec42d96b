/*
 * Runs the episode player screen. inflateBinding connects each control to a listener class, and
 * those listeners call back into this fragment's public update methods, passing the binding.
 * Before the screen shows, inflateBinding also applies the saved speed and sleep-timer state.
 * onViewCreated then observes the view model's episode resource and info flag, registers the back
 * handler, schedules a delayed auto-play check and starts the banner loop. Speed and timer state
 * live in the view model's shared preferences under speedKey, "TIMER", "SLEEP_TIMER" and
 * "ONTHEEND_EPISODE". PlayerEvent posts on the EventBus refresh the timer icon, but only between
 * onStart and onStop.
 */
package il.co.belvirio.podcasts.ui.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.format.DateUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.mopub.mobileads.MoPubView
import app.binding.PlayerBinding
import events.PlayerEvent
import il.co.belvirio.podcasts.R
import il.co.belvirio.podcasts.models.Episode
import il.co.belvirio.podcasts.models.extensions.formatDuration
import il.co.belvirio.podcasts.ui.BaseFragment
import ui.podcasts.PodcastViews
import info.InfoFragment
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import player.ui.PlaybackSpeed05Listener
import player.ui.PlaybackSpeed08Listener
import player.ui.PlaybackSpeed10Listener
import player.ui.PlaybackSpeed12Listener
import player.ui.PlaybackSpeed15Listener
import player.ui.PlaybackSpeed20Listener
import player.ui.EpisodeActionClickListener
import player.ui.SkipBackClickListener
import player.ui.FastForwardClickListener
import player.ui.ToggleFavoriteClickListener
import player.ui.InfoCloseClickListener
import player.ui.RetryLoadEpisodeListener
import player.ui.ShareEpisodeClickListener
import player.ui.ShowSpeedLayoutClickListener
import player.ui.HideSpeedLayoutClickListener
import player.ui.SleepTimerOffClickListener
import player.ui.ShowTimerLayoutClickListener
import player.ui.HideTimerLayoutClickListener
import player.ui.SleepTimer5ClickListener
import player.ui.SleepTimer10ClickListener
import player.ui.SleepTimer15ClickListener
import player.ui.SleepTimer30ClickListener
import player.ui.SleepTimer45ClickListener
import player.ui.SleepTimer60ClickListener
import player.ui.SleepTimerEndClickListener
import player.ui.PlayerBannerListener
import player.ui.PlayerFragmentArgs
import player.tint
import app.podcasts.source.Resource

/**
 * The fragment is its own seek bar and toolbar menu listener. Every other control gets a separate
 * listener object that holds a reference back to this fragment.
 */
class PlayerFragment :
    BaseFragment<PlayerViewModel, PlayerBinding>(),
    SeekBar.OnSeekBarChangeListener,
    Toolbar.OnMenuItemClickListener {

    companion object {
        /**
         * Fallback for the "TIMER" preference when no value was saved. With 0, no timer option is
         * highlighted and updateSleepTimerUi takes the backOff path.
         */
        const val DEFAULT_TIMER = 0

        // Draws the current layout into a bitmap and shows a blurred copy behind the speed layout.
        @JvmStatic
        fun blurSpeedLayoutBackground(fragment: PlayerFragment, vb: PlayerBinding) {
            // Sized from parentLayout, so this must run after layout: Bitmap.createBitmap throws
            // when the width or height is 0.
            var bmp: Bitmap = Bitmap.createBitmap(
                vb.parentLayout.width,
                vb.parentLayout.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmp)
            vb.parentLayout.draw(canvas)

            val context = fragment.context

            // If copying the pixels fails, the exception is only printed and the blur runs on the
            // bitmap drawn above.
            try {
                val pixels = IntArray(bmp.width * bmp.height)
                bmp.getPixels(pixels, 0, bmp.width, 0, 0, bmp.width, bmp.height)
                val result = Bitmap.createBitmap(
                    bmp.width,
                    bmp.height,
                    Bitmap.Config.ARGB_8888
                )
                result.setPixels(
                    pixels, 0, result.width, 0, 0, result.width,
                    result.height
                )
                bmp = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val outBitmap = Bitmap.createBitmap(
                bmp.width,
                bmp.height, Bitmap.Config.ARGB_8888
            )

            // Element.U8_4 matches ARGB_8888, which has four 8-bit channels per pixel. The input
            // and output allocations must be the same size, so outBitmap copies bmp's size.
            val rs = RenderScript.create(context)
            val inAlloc = Allocation.createFromBitmap(rs, bmp)
            val outAlloc = Allocation.createFromBitmap(rs, outBitmap)
            val intrinsicBlur = ScriptIntrinsicBlur.create(
                rs,
                Element.U8_4(rs)
            )
            intrinsicBlur.setInput(inAlloc)
            intrinsicBlur.setRadius(25f) // 1-25
            intrinsicBlur.forEach(outAlloc)
            // The blurred pixels have to be copied out before rs.destroy() releases the
            // allocations.
            outAlloc.copyTo(outBitmap)

            rs.destroy()

            vb.speedLayoutBg.setImageBitmap(outBitmap)
            vb.speedLayoutBg.visibility = View.VISIBLE
        }
    }

    /**
     * Created lazily by the banner loop in onViewCreated and reused on every pass. Its refresh is
     * paused and resumed in onPause and onResume, and it is destroyed in onDestroy.
     */
    var adView: MoPubView? = null

    // The binding, for the listeners outside this class.
    val playerBinding: PlayerBinding? get() = binding

    /**
     * Built lazily on first access from the navigation arguments. requireArguments throws if the
     * fragment was created without them.
     */
    override val viewModel: PlayerViewModel by viewModel {
        parametersOf(PlayerFragmentArgs.fromBundle(requireArguments()))
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        PlayerBinding.bind(inflater.inflate(R.layout.fragment_player, container, false)).apply {
            toolbar.setupWithNavController(findNavController())
            toolbar.inflateMenu(R.menu.player_menu)
            toolbar.setOnMenuItemClickListener(this@PlayerFragment)
            play.setOnClickListener(EpisodeActionClickListener(this@PlayerFragment))
            rewind.setOnClickListener(SkipBackClickListener(this@PlayerFragment))
            forward.setOnClickListener(FastForwardClickListener(this@PlayerFragment))
            favoriteMark.setOnClickListener(ToggleFavoriteClickListener(this@PlayerFragment))
            seekBar.setOnSeekBarChangeListener(this@PlayerFragment)
            infoClose.setOnClickListener(InfoCloseClickListener(this@PlayerFragment))
            retryView.setOnRetryListener(RetryLoadEpisodeListener(this@PlayerFragment))
            share.setOnClickListener(ShareEpisodeClickListener(this@PlayerFragment))

            // Applies the saved speed, which also rewrites the speed preference and hides the
            // speed panels. updateSpeedUi can also re-issue playFromMediaId here, before any
            // click.
            updateSpeedUi(this, viewModel.prefs.getSpeed())

            // backOff = true keeps the stored timer from being restarted. Only the saved option is
            // highlighted and the prefs are rewritten.
            updateSleepTimerUi(this, viewModel.prefs.preferences.getInt("TIMER", DEFAULT_TIMER), backOff = true)

            speed.setOnClickListener(ShowSpeedLayoutClickListener(this@PlayerFragment, this))
            speedClose.setOnClickListener(HideSpeedLayoutClickListener(this))
            speed05x.setOnClickListener(PlaybackSpeed05Listener(this@PlayerFragment, this))
            speed08x.setOnClickListener(PlaybackSpeed08Listener(this@PlayerFragment, this))
            speed1x.setOnClickListener(PlaybackSpeed10Listener(this@PlayerFragment, this))
            speed12x.setOnClickListener(PlaybackSpeed12Listener(this@PlayerFragment, this))
            speed15x.setOnClickListener(PlaybackSpeed15Listener(this@PlayerFragment, this))
            speed2x.setOnClickListener(PlaybackSpeed20Listener(this@PlayerFragment, this))

            timerMark.setOnClickListener(ShowTimerLayoutClickListener(this@PlayerFragment, this))
            closeTimer.setOnClickListener(HideTimerLayoutClickListener(this))
            timer5.setOnClickListener(SleepTimer5ClickListener(this@PlayerFragment, this))
            timer10.setOnClickListener(SleepTimer10ClickListener(this@PlayerFragment, this))
            timer15.setOnClickListener(SleepTimer15ClickListener(this@PlayerFragment, this))
            timer30.setOnClickListener(SleepTimer30ClickListener(this@PlayerFragment, this))
            timer45.setOnClickListener(SleepTimer45ClickListener(this@PlayerFragment, this))
            oneHour.setOnClickListener(SleepTimer60ClickListener(this@PlayerFragment, this))
            onTheEnd.setOnClickListener(SleepTimerEndClickListener(this@PlayerFragment, this))
            stopTimer.setOnClickListener(SleepTimerOffClickListener(this@PlayerFragment, this))

            // Runs after updateSleepTimerUi, so it sees the "TIMER" value that call just wrote.
            updateTimerView(this)
        }

    // Controls

    fun updateTimerView(vb: PlayerBinding) {
        // The timer UI resets whenever no timer is set and the end-of-episode mode is not 1.
        // Mode 3 also clears ONTHEEND_EPISODE. Otherwise, meaning a timer is set or the mode is
        // 1, the activated icon and the stop button show.
        if (viewModel.prefs.hasTimer().not() && viewModel.onTheEndMode != 1) {
            // Besides clearing the pref, mode 3 also stops playback through the transport
            // controls.
            if (viewModel.onTheEndMode == 3) {
                resetTimerUi(vb)
                viewModel.prefs.preferences.edit().putInt("ONTHEEND_EPISODE", 0).apply()
                viewModel.mediaController.transportControls?.stop()
            } else {
                resetTimerUi(vb)
            }
        } else {
            vb.timerMark.setImageResource(R.drawable.ic_timer_activated)
            vb.stopTimer.visibility = View.VISIBLE
        }
    }

    /**
     * First resets all six options to white, then highlights one. The match is exact float
     * equality, so a value outside the six leaves every option white and the label unchanged, yet
     * still tints the speed button. For example, 0.7f gives no highlighted option and an
     * accent-coloured button.
     */
    fun updateSpeedUi(vb: PlayerBinding, speed: Float) {
        tint(R.color.white, vb.speed05x)
        tint(R.color.white, vb.speed08x)
        tint(R.color.white, vb.speed1x)
        tint(R.color.white, vb.speed12x)
        tint(R.color.white, vb.speed15x)
        tint(R.color.white, vb.speed2x)
        if (speed == 1.0f) {
            vb.speed.text = getString(R.string.speed_1x)
            tint(R.color.white, vb.speed)
            tint(R.color.colorAccent, vb.speed1x)
        } else {
            when (speed) {
                0.5f -> {
                    vb.speed.text = getString(R.string.speed_05x)
                    tint(R.color.colorAccent, vb.speed05x)
                }
                0.8f -> {
                    vb.speed.text = getString(R.string.speed_08x)
                    tint(R.color.colorAccent, vb.speed08x)
                }
                1.2f -> {
                    vb.speed.text = getString(R.string.speed_12x)
                    tint(R.color.colorAccent, vb.speed12x)
                }
                1.5f -> {
                    vb.speed.text = getString(R.string.speed_15x)
                    tint(R.color.colorAccent, vb.speed15x)
                }
                2.0f -> {
                    vb.speed.text = getString(R.string.speed_2x)
                    tint(R.color.colorAccent, vb.speed2x)
                }
            }
            tint(R.color.colorAccent, vb.speed)
        }

        // Saves the speed even when it matched no option.
        viewModel.prefs.preferences.edit().putFloat(viewModel.prefs.speedKey, speed).apply()
        with(viewModel) {
            val playbackMediaId = nowPlaying.mediaId
            // Re-issues playFromMediaId for the now-playing id whenever it is non-empty. If
            // nothing is loaded, only the UI and the preference change.
            if (playbackMediaId != null && playbackMediaId.length > 0) {
                mediaController.transportControls?.playFromMediaId(playbackMediaId, null)
            }
        }
        // Hides both the panel and its blurred background, which blurSpeedLayoutBackground made
        // visible.
        vb.speedLayout.visibility = View.GONE
        vb.speedLayoutBg.visibility = View.GONE
    }

    /**
     * Highlights the chosen option after whitening all seven. onTheEnd is a text view, so it is
     * coloured with setTextColor rather than tint. A minutes value outside 5, 10, 15, 30, 45 and
     * 60 (such as 20) highlights nothing but is still passed to setSleepTimer when backOff is
     * false.
     */
    fun updateSleepTimerUi(vb: PlayerBinding, mins: Int, backOff: Boolean) {
        tint(R.color.white, vb.timer5)
        tint(R.color.white, vb.timer10)
        tint(R.color.white, vb.timer15)
        tint(R.color.white, vb.timer30)
        tint(R.color.white, vb.timer45)
        tint(R.color.white, vb.oneHour)
        tint(R.color.white, vb.onTheEnd)

        // 777 stands for "stop at the end of the episode"
        if (mins == 777) {
            vb.onTheEnd.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            viewModel.setOnTheEnd(true)
        } else {
            when (mins) {
                5 -> tint(R.color.colorAccent, vb.timer5)
                10 -> tint(R.color.colorAccent, vb.timer10)
                15 -> tint(R.color.colorAccent, vb.timer15)
                30 -> tint(R.color.colorAccent, vb.timer30)
                45 -> tint(R.color.colorAccent, vb.timer45)
                60 -> tint(R.color.colorAccent, vb.oneHour)
            }
        }

        // No new countdown starts on this path. SLEEP_TIMER is written back as stored − now₁ +
        // now₂, so a deadline of 1_000_000 read at 400_000 and rewritten at 400_002 becomes
        // 1_000_002. TIMER is then set to 0.
        if (backOff || mins == 777) {
            with(viewModel) {
                val remaining: Long = prefs.preferences.getLong("SLEEP_TIMER", 0) - System.currentTimeMillis()
                val timerMs = System.currentTimeMillis()
                val time = remaining + timerMs
                prefs.preferences.edit().putLong("SLEEP_TIMER", time).apply()
                prefs.preferences.edit().putInt("TIMER", 0).apply()
            }
        } else {
            // Only a fresh pick with backOff false starts a timer for mins minutes.
            viewModel.setSleepTimer(mins)
        }

        vb.timerLayout.visibility = View.GONE
        // Clears the blurred background shared with the speed panel, since both panels appear over
        // it.
        vb.speedLayoutBg.visibility = View.GONE
    }

    /**
     * Keeps the info panel and the back callback in step. Back closes the panel only while it is
     * shown; once hidden, back is handled normally.
     */
    fun setControlsVisible(visible: Boolean) {
        binding?.info?.run {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        backPressCallback.isEnabled = visible
    }

    /**
     * Only changes views; timer preferences are left untouched.
     */
    fun resetTimerUi(vb: PlayerBinding) {
        tint(R.color.white, vb.oneHour)
        tint(R.color.white, vb.timer5)
        tint(R.color.white, vb.timer10)
        tint(R.color.white, vb.timer15)
        tint(R.color.white, vb.timer30)
        tint(R.color.white, vb.timer45)
        tint(R.color.white, vb.onTheEnd)
        vb.stopTimer.visibility = View.GONE
        vb.timerMark.setImageResource(R.drawable.ic_timer)
    }

    /**
     * Created disabled, so back does nothing special until setControlsVisible(true) enables it.
     */
    val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            setControlsVisible(false)
        }
    }

    /**
     * Only the banner view is released here. The view's own observers and the lifecycle coroutine
     * end with viewLifecycleOwner.
     */
    override fun onDestroy() {
        adView?.destroy()
        return super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        adView?.pauseAutoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Reports screenName to the tracker each time the screen resumes, not just once.
        tracker.trackScreen(requireActivity(), screenName)
        adView?.resumeAutoRefresh()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber is registered twice, so registration is checked
        // first.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading returns early and keeps whatever is on screen. Failure shows the retry view.
        // Success hides it and fills both the player and the info panel.
        viewModel.playableEpisode.observe(viewLifecycleOwner, object : Observer<Resource<Episode>> {
            override fun onChanged(value: Resource<Episode>?) {
                if (value != null) {
                    if (value is Resource.Loading) {
                        return
                    } else if (value is Resource.Failure) {
                        binding?.retryView?.showError()
                        binding?.retryView?.visibility = View.VISIBLE
                    } else if (value is Resource.Success) {
                        binding?.retryView?.visibility = View.GONE
                        val episode = value.value
                        if (episode != null) {
                            val vb = binding
                            if (vb != null) {
                                // Loading image
                                Glide.with(vb.logo)
                                    .load(episode.podcast?.logoUrl)
                                    .apply(PodcastViews.buildLogoOptions(vb.logo.width, vb.logo.height))
                                    .into(vb.logo)

                                Glide.with(vb.infoLogo)
                                    .load(episode.podcast?.logoUrl)
                                    .apply(PodcastViews.buildLogoOptions(vb.infoLogo.width, vb.infoLogo.height))
                                    .into(vb.infoLogo)

                                vb.episodeTitle.text = episode.name
                                vb.podcastTitle.text = episode.podcast?.title
                                // The seek bar counts whole seconds while position is in
                                // milliseconds. A position of 125_500 gives progress 125 and the
                                // label "02:05".
                                vb.seekBar.max = episode.durationInSeconds.toInt()
                                vb.seekBar.progress = (episode.position / 1000).toInt()
                                vb.duration.text = episode.formatDuration(requireContext(), true)
                                vb.position.text = DateUtils.formatElapsedTime(episode.position / 1000)
                                vb.favoriteMark.setImageResource(if (episode.favorite) R.drawable.ic_favorite_solid_10dp else R.drawable.ic_favorite_border_white_18dp)
                                vb.play.setImageResource(if (episode.isPlaying) R.drawable.ic_pause_2 else R.drawable.ic_play_2)
                                vb.infoDate.text = episode.publishDate
                                vb.infoTime.text = episode.formatDuration(this@PlayerFragment.requireContext(), false)
                                vb.infoTitle.text = episode.name
                                vb.infoDescription.text = episode.description
                                vb.infoDescription.movementMethod = ScrollingMovementMethod()
                            }
                        }
                    }
                }
            }
        })

        // Each true value adds one InfoFragment over android.R.id.content on the back stack, so
        // back pops it. The flag is then reset to false so the same value is not redelivered to a
        // later observer and does not open a second copy.
        viewModel.showInfo.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    activity?.supportFragmentManager?.let {
                        it.beginTransaction()
                            .add(android.R.id.content, InfoFragment.newInstance())
                            .addToBackStack(null)
                            .commit()
                    }
                    viewModel.showInfo.value = false
                }
            }
        })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

        // After 3 s, plays the current episode if playback data exists and shows it stopped.
        // Nothing happens if either the data or currentEpisode is null.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(object : Runnable {
            override fun run() {
                val episode = viewModel.currentEpisode
                val value = viewModel.playbackData.value
                if (value != null && value.isPlaying.not() && episode != null) {
                    viewModel.play(episode)
                }
            }
        }, 3000)

        // Shows the banner for 30 s, then flips back for 10 s before loading the next one. The loop
        // ends with the view and starts again with the next one.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The first banner waits 4 s. After that each pass takes 40 s, so loadAd runs about
            // every 40 s while the view is started.
            delay(4000L)
            while (true) {
                // The banner is built and added to the flipper only once; later passes reuse the
                // same adView.
                if (adView == null) {
                    adView = MoPubView(requireContext()).apply {
                        setAdSize(MoPubView.MoPubAdSize.HEIGHT_250)
                    }
                    adView?.apply {
                        this.setLocalExtras(HashMap<String, String>().also {
                            it["contentUrl"] = "www.example.com"
                            it["testDevices"] = "0123456789"
                        })
                        setAdUnitId("YOUR_MOPUB_AD_UNIT_ID")
                        binding?.flipper?.addView(adView)
                        setBannerAdListener(PlayerBannerListener(this@PlayerFragment))
                    }
                }
                val currentAdView = adView
                currentAdView?.resumeAutoRefresh()
                currentAdView?.loadAd()
                delay(30_000)
                binding?.flipper?.showPrevious()
                adView?.pauseAutoRefresh()
                delay(10_000)
            }
        }
    }

    /**
     * Only user drags act. Progress is in seconds and becomes milliseconds for seekTo, so 90
     * becomes 90_000. When followsPlayback is false, the view model only records the value and no
     * seek happens.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            viewModel.run {
                if (followsPlayback) {
                    mediaController.transportControls?.seekTo(1000L * progress.toLong())
                } else {
                    updateProgress(progress)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // n/a
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // n/a
    }

    /**
     * Returning true consumes the info item. Every other item, including a null one, returns false
     * and is left to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_info -> {
                setControlsVisible(true)
                true
            }
            else -> false
        }
    }

    /**
     * Any PlayerEvent refreshes the timer icon. It is skipped when the view, and so the binding,
     * is gone.
     */
    @Subscribe
    fun onTimerEvent(event: PlayerEvent) {
        binding?.let { updateTimerView(it) }
    }

    /**
     * Binds an existing view, whereas inflateBinding inflates and wires a fresh one.
     */
    override fun bindView(view: View): PlayerBinding = PlayerBinding.bind(view)

    override val statusBarColorRes: Int
        get() = R.color.windowBackgroundPlayer

    override val navigationBarColorRes: Int
        get() = R.color.windowBackgroundPlayer

    /**
     * The name sent to the tracker in onResume.
     */
    override val screenName: String
        get() = "PlayerScreen"
}
