/*
 * Describes a popup-click analytics event by copying thirteen attribute values under fixed keys
 * into two outputs: an Android Bundle built once in the constructor and a HashMap rebuilt on every
 * getParams call. The Bundle keeps the attribute values read at construction, while buildParams
 * reads them again each time it runs. Both outputs use the same key names in the same order, and
 * isTrackedBy limits delivery to the WebEngage and Firebase providers.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import eventattributes.DailyLiveClassPopupClickedEventAttributes

/**
 * Analytics Event DailyLiveClassPopupClicked: Tracks clicks on the daily live class popup.*/

class DailyLiveClassPopupClickedEvent(
    private val attributes: DailyLiveClassPopupClickedEventAttributes
) : AnalyticsEvent3() {
    companion object;
    override fun getEventName(): String = "daily_live_class_popup_clicked"

    /**
     * Declared before the init block so its empty initializer runs first and init then replaces
     * it; with init placed above this line, the empty Bundle would be left in place.
     */
    private var bundle = Bundle()

    init {
        bundle = Bundle().apply {
            putString("screen", attributes.screen)
            putString("groupID", attributes.groupId)
            putString("groupName", attributes.groupName)
            putString("moduleID", attributes.moduleId)
            putString("moduleName", attributes.moduleName)
            putString("productID", attributes.productId)
            putString("productName", attributes.productName)
            putString("lessonID", attributes.lessonId)
            putString("lessonName", attributes.lessonName)
            putString("type", attributes.type)
            putString("goalID", attributes.goalId)
            putString("goalName", attributes.goalName)
            putString("category", attributes.category)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getParams(): HashMap<String, Any> {
        // The cast is unchecked: it only needs buildParams to return a HashMap, since the generic
        // types are erased at runtime.
        return buildParams() as HashMap<String, Any>
    }


    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("screen", attributes.screen)
        addParam("groupID", attributes.groupId)
        addParam("groupName", attributes.groupName)
        addParam("moduleID", attributes.moduleId)
        addParam("moduleName", attributes.moduleName)
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        addParam("lessonID", attributes.lessonId)
        addParam("lessonName", attributes.lessonName)
        addParam("type", attributes.type)
        addParam("goalID", attributes.goalId)
        addParam("goalName", attributes.goalName)
        addParam("category", attributes.category)
        return map
    }
    override fun isTrackedBy(provider: Provider): Boolean = when(provider) {
        Provider.WEB_ENGAGE -> true
        Provider.FIREBASE -> true
        else -> false
    }
}
