package app.analytics.events

import android.os.Bundle
import app.analytics.AttributeBagSeven
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A lesson or note card was shared. The study cards fill the slots as: A the content type
 * ("Lesson"), B its id, C the screen, D the click text ("Share"), E the category, F and G the title.
 */
class LessonShareAnalyticsEvent(private val attribute: AttributeBagSeven) : AnalyticsEvent3() {

    private val params: Bundle = Bundle().apply {
        putString("type", attribute.slotA)
        putString("productID", attribute.slotB)
        putString("screen", attribute.slotC)
        putString("clickText", attribute.slotD)
        putString("category", attribute.slotE)
        putString("productName", attribute.slotF)
        putString("lessonName", attribute.slotG)
    }

    override fun getBundle(): Bundle? {
        return params
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return "lesson_shared"
    }
}
