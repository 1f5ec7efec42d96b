package reporting

import android.util.Log

/** Reports errors the app catches and carries on from; they go to the log. */
class ErrorReporter private constructor() {

    fun report(e: Throwable) {
        Log.e(TAG, "Caught error", e)
    }

    companion object {
        private const val TAG = "ErrorReporter"
        private val instance = ErrorReporter()

        @JvmStatic
        fun get(): ErrorReporter = instance
    }
}
