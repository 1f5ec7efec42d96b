package il.co.belvirio.podcasts.view

/**
 * What the mini player asks of its host.
 */
interface MiniPlayerListener {
    fun close()
    fun openPlayer()
    fun resumePlayback()
    fun pausePlayback()
    fun stopPlayback()
    // Told when the mini player is shown (true) or hidden (false).
    fun onStateChanged(enabled: Boolean)
}
