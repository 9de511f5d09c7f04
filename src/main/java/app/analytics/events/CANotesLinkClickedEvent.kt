/*
 * Builds the "ca_notes_link_clicked" analytics event from a NavigationState and offers it two
 * ways: as a Bundle filled once at construction, and as a map rebuilt on each getMap call. Both
 * carry fromScreen, toScreen and trigger under the keys entityID, entityName and language.
 * isEnabledFor picks the providers that receive it, and the constructor's Boolean decides whether
 * WebEngage is one of them.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.NavigationState
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class CANotesLinkClickedEvent(
    cANotesLinkClickedEventAttributes: NavigationState,
    parentType:Boolean
) :
    AnalyticsEvent3() {
    private val attributes: NavigationState
    private val enabledFlag: Boolean
    companion object {

    }

    private var bundle: Bundle = Bundle()
   private val eventName:String

    init {
        attributes = cANotesLinkClickedEventAttributes
        // Only isEnabledFor reads this; true sends the event to WebEngage as well as Firebase.
        enabledFlag = parentType
        bundle = Bundle()
        eventName="ca_notes_link_clicked"
        bundle.putString("entityID", attributes.fromScreen)
        bundle.putString("entityName", attributes.toScreen)
        bundle.putString("language", attributes.trigger)
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
       return eventName
    }

    override fun getMap(): java.util.HashMap<String, Any?> {
        return buildMap() as HashMap<String, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        // The field gets a new HashMap on every call, before the three put calls, and that field
        // is what is returned.
        paramMap = HashMap()
        put("entityID", attributes.fromScreen)
        put("entityName", attributes.toScreen)
        put("language",attributes.trigger)
        return paramMap
    }

    // WebEngage logging depends on the flag given at construction
    override fun isEnabledFor(provider: Provider?): Boolean {
        // A null provider matches no branch and yields false.
        return when (provider) {
            Provider.WEB_ENGAGE -> enabledFlag
            Provider.FIREBASE -> true
            else -> false
        }
    }

}
