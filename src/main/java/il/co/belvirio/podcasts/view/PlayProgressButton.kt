/*
 * Draws an episode's play state and its listened share. setInProgress swaps the play and pause
 * icons, while setProgress stores a clamped percentage and redraws. onDraw paints a full circle as
 * the track, with the listened arc over it.
 */
package il.co.belvirio.podcasts.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import il.co.belvirio.podcasts.R

/**
 * An episode row's play button: shows play or pause by the in-progress state and draws the
 * listened part (0..100 %) as an arc around the icon.
 */
class PlayProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var progress: Int = 0
        private set

    var inProgress: Boolean = false
        private set

    private val bounds = RectF()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Stroke width in pixels is 2 dp times the density, so 6 px at density 3.
        strokeWidth = STROKE_DP * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.playProgressTrack)
    }
    /**
     * Copies the track paint's anti-aliasing, stroke style and width, changing only the color.
     */
    private val progressPaint = Paint(trackPaint).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    init {
        isClickable = true
        scaleType = ScaleType.CENTER_INSIDE
        setImageResource(R.drawable.ic_play_2)
    }

    fun setProgress(percent: Int) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        progress = percent.coerceIn(0, 100)
        invalidate()
    }

    fun setInProgress(playing: Boolean) {
        inProgress = playing
        setImageResource(if (playing) R.drawable.ic_pause_2 else R.drawable.ic_play_2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the ring inside the view, so a 6 px stroke is inset
        // by 3 px.
        val inset = trackPaint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, trackPaint)
        // Starts at 12 o'clock (-90°) and sweeps 3.6° per percent clockwise, so 25 % draws a 90°
        // arc.
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, progressPaint)
    }

    private companion object {
        const val STROKE_DP = 2f
    }
}
