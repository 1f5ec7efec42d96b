package headset

/** Told by a [HeadsetController] when the headset it watches goes away. */
interface HeadsetListener {
    fun stopPlayback()
}
