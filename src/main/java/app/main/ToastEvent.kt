package app.main

/**
 * Closed set of toast requests; ToastText carries the message that ToastDelegate shows.
 */
sealed class ToastEvent {
    class ToastText(val text: String) : ToastEvent()
}
