/*
 * Reports a tap on a search view-all control to Firebase only, carrying the screen and type. The
 * Bundle is built once during construction and returned unchanged by getBundle.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SearchViewAllAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SearchViewAllClickedEvent(attribute : SearchViewAllAttributes) : AnalyticsEvent3(){
    private var attribute : SearchViewAllAttributes = SearchViewAllAttributes()
    private var bundle : Bundle = Bundle()

    private fun buildBundle() = Bundle().apply {
        putString("screen",attribute.screen)
        putString("type",attribute.type)
        }

    override fun getBundle(): Bundle {
       return bundle
    }

    /**
     * This comes after the field initializers, which run first in textual order. Moved above them,
     * the defaults would replace the assigned attribute and Bundle.
     */
    init {
        this.attribute = attribute
        bundle = buildBundle()
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return "search_view_all_clicked"
    }

    companion object
}
