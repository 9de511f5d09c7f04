/*
 * Reports one of three mentorship interactions, with the name picked by eventType. The same six
 * attribute values are packed into a Bundle and into a param map. The Bundle is filled once at
 * construction, while buildParams rereads the attributes on every getParams call. Only WebEngage
 * is enabled for this event.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ZalteTiaMentorshipEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class MentorshipEvent(private val attributes: ZalteTiaMentorshipEventAttributes, private val eventType: MentorshipEventType) : AnalyticsEvent3() {

    companion object {
        /**
         * Each constant maps to exactly one name in getEventName. That when has no else branch, so
         * adding a constant without adding its name there will not compile.
         */
        enum class MentorshipEventType {
            MENTORSHIP_BUTTON_CLICKED,
            MENTORSHIP_POPUP_DISMISSED,
            BOOK_MENTORSHIP_SESSION_CLICKED
        }
    }

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("screen", screen)
            putString("goalID", goalID)
            putString("goalName", goalName)
            putString("type", type)
            putString("referrer", referrer)
            // sessionsLeft goes in as an Int, unlike the other five values, which are strings.
            putInt("sessionsLeft", sessionsLeft)

        }
    }
    override fun getEventName(): String
        {
            return when (eventType) {
                MentorshipEventType.MENTORSHIP_BUTTON_CLICKED -> "mentorship_button_clicked"
                MentorshipEventType.MENTORSHIP_POPUP_DISMISSED -> "mentorship_popup_dismissed"
                MentorshipEventType.BOOK_MENTORSHIP_SESSION_CLICKED -> "book_mentorship_session_clicked"
            }
        }


    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        with(attributes) {
            binding = HashMap()
            addParam("screen", screen)
            addParam("goalID", goalID)
            addParam("goalName", goalName)
            addParam("type", type)
            addParam("referrer", referrer)
            addParam("sessionsLeft", sessionsLeft)

            return binding
        }
    }

    /**
     * A null provider, or any provider other than WebEngage, gets false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
