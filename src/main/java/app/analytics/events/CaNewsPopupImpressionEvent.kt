/*
 * Builds a popup impression analytics event whose only payload is a Bundle holding the screen
 * name, filled once when the event is created. The secondary constructor first wraps a screen's
 * text into attributes and then delegates to the primary one. The event reports itself as enabled
 * only for the Firebase provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CaNewsPopupImpressionAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class CaNewsPopupImpressionEvent(caNewsPopupImpressionAttributes: CaNewsPopupImpressionAttributes) : AnalyticsEvent(){
    /** The event for the screen named by [screenName]'s text. */
    constructor(screenName: app.analytics.TextBuffer) : this(CaNewsPopupImpressionAttributes(screenName.text))

    private val eventName = "ca_feed_popup_impression"
    private var attributes: CaNewsPopupImpressionAttributes = CaNewsPopupImpressionAttributes()
    private var bundle: Bundle = Bundle()
    init {
        // The argument replaces the default attributes before the apply block reads
        // attributes.screen, so the bundle holds the caller's screen and not the default
        // instance's value.
        this.attributes = caNewsPopupImpressionAttributes
        bundle = bundle.apply {
            putString("screen", attributes.screen)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.FIREBASE
    }

    companion object
}
