/*
 * Reports an error state to Mixpanel, Facebook and Firebase under the name error_state, built from
 * one ErrorStateEventAttributes. The same eleven fields are laid out twice: in a Bundle filled
 * once in init, and in a map that getMap rebuilds from the stored attributes on every call.
 * getStringMap and getTypedMap both return that rebuilt map. When adding a field, add it to both
 * the Bundle and getMap with the same key so the two forms stay in step.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes

class ErrorStateEvent(
    eventAttributes: ErrorStateEventAttributes,
) : AnalyticsEvent3() {

    private var attributes: ErrorStateEventAttributes = ErrorStateEventAttributes()

    private var bundle: Bundle = Bundle()

    init {
        attributes = eventAttributes
        // This fills the Bundle created at its declaration instead of replacing it. Because
        // attributes is assigned first, eventAttributes.sid and attributes.device are read from
        // the same object.
        bundle.apply {
            putString(SID, eventAttributes.sid)
            putString(DEVICE, attributes.device)
            // The Android version, the purchase flag and the error code are stored as their
            // toString text, so every value in this Bundle is a String.
            putString(ANDROID_VERSION, attributes.androidVersion.toString())
            putString(SCREEN, attributes.screen)
            putString(INTERNET_MEDIUM, attributes.internetMedium)
            putString(IS_PURCHASED_USER, attributes.isPurchasedUser.toString())
            putString(ERROR_MSG, attributes.errorMsg)
            putString(ERROR_CODE, attributes.errorCode.toString())
            putString(API, attributes.api)
            putString(APP_VERSION, attributes.appVersion)
            putString(FILE_LINE_NO, attributes.fileLineNo)
        }
    }

    override fun getBundleForFB(): Bundle? {
        return super.getBundleForFB()
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }
    override fun getStringMap(): HashMap<String?, Any?> {
        return getMap() as HashMap<String?, Any?>
    }

    override fun getTypedMap(): HashMap<String?, Any?> {
        return getMap() as HashMap<String?, Any?>
    }

    /**
     * Each call puts a new HashMap in the inherited map field before adding entries, so every call
     * builds its result from the attributes as they are at that moment.
     */
    override fun getMap(): HashMap<*, *>? {
        map = HashMap()
        addToMap(SID, this.attributes.sid)
        addToMap(DEVICE, this.attributes.device)
        addToMap(ANDROID_VERSION, this.attributes.androidVersion.toString())
        addToMap(SCREEN, this.attributes.screen)
        addToMap(INTERNET_MEDIUM, this.attributes.internetMedium)
        addToMap(IS_PURCHASED_USER, this.attributes.isPurchasedUser.toString())
        addToMap(ERROR_MSG, this.attributes.errorMsg)
        addToMap(ERROR_CODE, this.attributes.errorCode.toString())
        addToMap(API, this.attributes.api)
        addToMap(APP_VERSION, this.attributes.appVersion)
        addToMap(FILE_LINE_NO, this.attributes.fileLineNo)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.MIX_PANEL -> true
            AnalyticsTracker.Provider.FB -> true
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

    override fun getEventName(): String {
        return EVENT_NAME
    }

    companion object {
        const val EVENT_NAME = "error_state"
        const val SID = "sid"
        const val DEVICE = "device"
        const val ANDROID_VERSION = "androidVersion"
        const val SCREEN = "screen"
        const val INTERNET_MEDIUM = "internetMedium"
        const val IS_PURCHASED_USER = "isPurchasedUser"
        const val ERROR_MSG = "errorMsg"
        const val ERROR_CODE = "errorCode"
        const val API = "api"
        const val APP_VERSION = "appVersion"
        const val FILE_LINE_NO = "file_line_no"
    }
}
