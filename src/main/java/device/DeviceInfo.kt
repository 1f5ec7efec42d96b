package device

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

object DeviceInfo {
    private const val MB = 1024L * 1024L

    /**
     * Free and total memory of the device, e.g. "1234 MB free of 3900 MB".
     */
    @JvmStatic
    fun memoryInfo(activity: Activity): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)
        return "${memoryInfo.availMem / MB} MB free of ${memoryInfo.totalMem / MB} MB"
    }
}
