package il.co.belvirio.podcasts

import android.content.SharedPreferences

/**
 * The app's preferences: counters kept under named keys, the playback speed, the sleep timer and
 * the "select all" choice of My podcasts. The same SharedPreferences is reachable as [prefs],
 * [preferences] and [sharedPreferences].
 */
class AppPrefs(val prefs: SharedPreferences) {

    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs

    val counterKey = "COUNTER"
    val openCountKey = "OPEN_COUNT"
    val interstitialShownKey = "INTERSTITIAL_SHOWN"
    val playCountKey = "PLAY_COUNT"
    val followedCountKey = "FOLLOWED_COUNT"
    val selectAllKey = "SELECT_ALL"
    val speedKey = "SPEED"

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    /** Writes the edits made with apply() to disk now. */
    fun flush() {
        prefs.edit().commit()
    }

    val isSelectAll: Boolean get() = prefs.getBoolean(selectAllKey, false)

    fun getPlaybackSpeed(): Float = prefs.getFloat(speedKey, 1f)

    fun getSpeed(): Float = getPlaybackSpeed()

    /** A sleep timer is set while its stored end time lies ahead. */
    fun isSleepTimerSet(): Boolean = prefs.getLong("SLEEP_TIMER", 0) > System.currentTimeMillis()

    fun hasTimer(): Boolean = isSleepTimerSet()

    fun clearSleepTimer() {
        prefs.edit().remove("SLEEP_TIMER").putInt("TIMER", 0).apply()
    }
}
