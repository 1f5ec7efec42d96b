package keyboard

import android.view.ViewTreeObserver

/**
 * Equal for the same provider, so a new instance removes the one that was added.
 */
data class KeyboardLayoutListener(private val provider: KeyboardHeightProvider) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        provider.onPopupLayout()
    }
}
