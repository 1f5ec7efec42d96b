package keyboard

/**
 * Starts the provider and follows the layout of its popup.
 */
class KeyboardStartRunnable(private val provider: KeyboardHeightProvider) : Runnable {
    override fun run() {
        provider.popupView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(provider))
        provider.start()
    }
}
