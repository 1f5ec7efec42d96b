package il.co.belvirio.podcasts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import il.co.belvirio.podcasts.R

/**
 * The bar above the bottom navigation with the playing episode's logo, play/pause and close.
 * A tap on the bar opens the player. It is shown only while allowed and wanted.
 */
class MiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    class Binding(val logoView: ImageView, val playButton: PlayButton, val closeButton: ImageView)

    /** Remembers the icon it shows: the pause icon while playing. */
    class PlayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatImageView(context, attrs) {
        var imageResource: Int = 0
            private set

        override fun setImageResource(resId: Int) {
            imageResource = resId
            super.setImageResource(resId)
        }
    }

    val binding: Binding

    var playerListener: MiniPlayerListener? = null

    // False on screens where the mini player must stay hidden (the player itself).
    var allowedToShow: Boolean = true
        set(value) {
            field = value
            visibility = if (value && shouldBeShowed) VISIBLE else GONE
        }

    // True while an episode is prepared.
    var shouldBeShowed: Boolean = false

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_mini_player, this, true)
        binding = Binding(findViewById(R.id.logoView)!!, findViewById(R.id.playButton)!!, findViewById(R.id.closeButton)!!)
        setOnClickListener { playerListener?.openPlayer() }
        binding.playButton.setOnClickListener {
            if (binding.playButton.imageResource == R.drawable.ic_pause_2) {
                playerListener?.pausePlayback()
            } else {
                playerListener?.resumePlayback()
            }
        }
        binding.closeButton.setOnClickListener { playerListener?.close() }
    }

    override fun setVisibility(visibility: Int) {
        val changed = visibility != getVisibility()
        super.setVisibility(visibility)
        if (changed) playerListener?.onStateChanged(visibility == VISIBLE)
    }
}
