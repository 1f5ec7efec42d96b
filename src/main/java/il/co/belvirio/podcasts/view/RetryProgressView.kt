package il.co.belvirio.podcasts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import il.co.belvirio.podcasts.R

/**
 * Covers a screen's list while its data loads: a progress wheel while loading, and a message with a
 * retry button when the load failed. The button shows only where the screen sets a retry listener, and
 * a tap on it goes to that listener.
 */
class RetryProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface RetryListener {
        fun onRetry()
    }

    private val progress: View
    private val error: View
    private val retryButton: View
    private var retryListener: RetryListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_retry_progress, this, true)
        progress = findViewById(R.id.retryProgress)
        error = findViewById(R.id.retryError)
        retryButton = findViewById(R.id.retryButton)
        retryButton.setOnClickListener { retryListener?.onRetry() }
    }

    fun setOnRetryListener(listener: RetryListener?) {
        retryListener = listener
        retryButton.visibility = if (listener != null) View.VISIBLE else View.GONE
    }

    /** The loading state: only the progress wheel shows. */
    fun showProgress() {
        progress.visibility = View.VISIBLE
        error.visibility = View.GONE
    }

    /** The failed state: only the message and, with a listener, the retry button show. */
    fun showError() {
        progress.visibility = View.GONE
        error.visibility = View.VISIBLE
    }
}
