package events

import android.os.Bundle

/**
 * The parameters of one analytics event, gathered in the bundle that is handed to Firebase.
 */
class EventParams {

    val bundle = Bundle()

    fun param(key: String, value: String?) {
        bundle.putString(key, value)
    }
}
