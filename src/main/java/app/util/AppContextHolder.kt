/*
 * Holds the Application passed to initialize, which must run before application is read, and
 * compares server time strings.
 */
package app.util

import android.app.Application
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2

object AppContextHolder {

    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }


    fun isAfterServerTime(
        currentTime: String,
        startTime: String,
        preAlertInSecs: Long?
    ): Boolean {
        val date = AppUtils.parseServerTime(currentTime)
        val date2 = AppUtils.parseServerTime(startTime)
        // Returns true when currentTime is after startTime shifted through DateUtils2.addNanos. A
        // null preAlertInSecs throws.
        return date.after(DateUtils2.addNanos(date2, preAlertInSecs!!))
    }

}
