package events

import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

/**
 * One attribute of the user profile ([attribute] set to [value]), set on the user at [provider]
 * only, through AnalyticsTracker.trackUserAttribute.
 */
class UserAttributeEvent(
    private val attribute: Attribute,
    private val provider: AnalyticsTracker.Provider,
    private val value: String?
) : AnalyticsEvent3() {

    /** The profile attributes the edit-profile screen reports, with the key each is set under. */
    enum class Attribute(val key: String) {
        USER_LOCATION("location"),
        USER_BIRTH_DATE("birth_date"),
        USER_RESERVATION_CATEGORY("category"),
        USER_EDUCATION("education")
    }

    override fun getEventName(): String = "user_attribute"

    override fun getParams(): HashMap<String, Any?> = hashMapOf(attribute.key to value)

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean = this.provider == provider
}
