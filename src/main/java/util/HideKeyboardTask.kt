package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the soft keyboard from the window of the given field; posted to the field so it runs once
 * the view is attached.
 */
class HideKeyboardTask(private val editText: EditText) : Runnable {
    override fun run() {
        val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
