package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses the given field and shows the soft keyboard for it; posted to the field so it runs once
 * the view is attached and laid out.
 */
class ShowKeyboardTask(private val editText: EditText) : Runnable {
    override fun run() {
        editText.requestFocus()
        val inputMethodManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
