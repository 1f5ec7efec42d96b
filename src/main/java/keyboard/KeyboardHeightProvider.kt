package keyboard

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Measures the soft keyboard: an invisible full-height popup is resized by the keyboard, and the
 * part of the screen it no longer covers is the keyboard's height.
 */
class KeyboardHeightProvider(val activity: Activity) : PopupWindow(activity) {

    interface KeyboardHeightObserver {
        fun onKeyboardHeightChanged(height: Int) {}
    }

    val observers: MutableList<KeyboardHeightObserver> = ArrayList()

    // The view the popup is shown over; set before the provider starts.
    var parentView: View? = null

    val popupView: View = View(activity)

    var keyboardHeight: Int = 0
        private set

    init {
        contentView = popupView
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        inputMethodMode = INPUT_METHOD_NEEDED
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
    }

    // Shows the popup over the parent view once that view is attached to a window
    fun start() {
        val parent = parentView ?: return
        if (!isShowing && parent.windowToken != null) {
            showAtLocation(parent, 0, 0, 0)
        }
    }

    // Called on each layout of the popup: tells the observers when the keyboard height changed
    fun onPopupLayout() {
        val rect = Rect()
        popupView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.window.decorView.rootView.height
        val height = if (screenHeight > 0) maxOf(screenHeight - rect.bottom, 0) else 0
        if (height != keyboardHeight) {
            keyboardHeight = height
            observers.forEach { it.onKeyboardHeightChanged(height) }
        }
    }
}
