package events

import app.analytics.events.AnalyticsEvent2

/** An item of a screen was tapped, told by four texts: category, sub-category, the item and an attribute. */
class ItemClickedEvent(category: String?, subCategory: String?, event: String?, attribute: String?) :
    AnalyticsEvent2(category, subCategory, event, attribute)
