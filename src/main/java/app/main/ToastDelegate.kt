package app.main

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast for a ToastText event; any other ToastEvent subtype shows nothing.
 */
class ToastDelegate(private val context: Context) {
    fun process(event: ToastEvent) {
        if (event is ToastEvent.ToastText) {
            val toast = Toast.makeText(context, event.text, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
