/*
 * Reports a viewed free lesson to WebEngage, Firebase and Branch, and exposes its attributes in
 * two forms: a Bundle filled once at construction, and a parameter map rebuilt on each getParamMap
 * call. Both forms carry the same keys, except that only the map includes teacherID and
 * teacherName. Which form a provider reads is decided outside this class.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ContentCardAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class FreeLessonViewedEvent(private val freeLessonViewedEventAttributes: ContentCardAttributes): AnalyticsEvent(){

    override fun getEventName() = "zaltetia_free_lesson_viewed"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider) {
        AnalyticsTracker.Provider.WEB_ENGAGE -> true
        AnalyticsTracker.Provider.FIREBASE -> true
        AnalyticsTracker.Provider.BRANCH -> true
        else -> false
    }

    private val bundle = Bundle().apply {
        putString("moduleName", freeLessonViewedEventAttributes.getModuleName())
        putString("moduleID", freeLessonViewedEventAttributes.getModuleId())
        putString("moduleType", freeLessonViewedEventAttributes.getModuleType())
        putString("productName",freeLessonViewedEventAttributes.getProductName())
        putString("productID",freeLessonViewedEventAttributes.getProductId())
        // isPaid is a boolean in both the Bundle and the map, so readers must not expect it as
        // text.
        putBoolean("isPaid",freeLessonViewedEventAttributes.isPaid())
        putString("clickText", freeLessonViewedEventAttributes.getButtonText())
        putString("screen", freeLessonViewedEventAttributes.getScreen())
        putString("goalID",freeLessonViewedEventAttributes.getGoalId())
        putString("goalName",freeLessonViewedEventAttributes.getGoalName())
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * Each call builds a fresh map. The cast is unchecked and relies on buildParams adding only
     * String keys through addParam.
     */
    override fun getParamMap(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun buildParams(): HashMap<*, *>? {
        // Resetting the inherited map first keeps keys from an earlier call from leaking into this
        // one.
        map = HashMap()
        addParam("moduleName", freeLessonViewedEventAttributes.getModuleName())
        addParam("moduleID", freeLessonViewedEventAttributes.getModuleId())
        addParam("moduleType", freeLessonViewedEventAttributes.getModuleType())
        addParam("productName", freeLessonViewedEventAttributes.getProductName())
        addParam("productID", freeLessonViewedEventAttributes.getProductId())
        addParam("isPaid", freeLessonViewedEventAttributes.isPaid())
        addParam("clickText", freeLessonViewedEventAttributes.getButtonText())
        addParam("screen", freeLessonViewedEventAttributes.getScreen())
        addParam("teacherID", freeLessonViewedEventAttributes.getTeacherId())
        addParam("teacherName", freeLessonViewedEventAttributes.getTeacherName())
        addParam("goalID", freeLessonViewedEventAttributes.getGoalId())
        addParam("goalName", freeLessonViewedEventAttributes.getGoalName())
        return map
    }

}
