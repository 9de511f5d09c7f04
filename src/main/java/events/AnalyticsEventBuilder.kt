package events

import android.os.Bundle
import app.analytics.ItemDetailState
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A filter applied on a list, told by an [ItemDetailState]: the filter (title), the screen (url),
 * the list's name (subtitle) and id (tag), the kind of filter (id), and whether the filtered list
 * had items (position 1) or was empty (position 0).
 */
class AnalyticsEventBuilder(private val state: ItemDetailState) : AnalyticsEvent3() {

    override fun getEventName(): String = "filter_applied"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("filter", state.title)
        putString("screen", state.url)
        putString("name", state.subtitle)
        putString("id", state.tag)
        putString("type", state.id)
        putInt("hasResults", state.position)
    }

    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "filter" to state.title,
        "screen" to state.url,
        "name" to state.subtitle,
        "id" to state.tag,
        "type" to state.id,
        "hasResults" to state.position
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when (provider) {
        AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE -> true
        else -> false
    }
}
