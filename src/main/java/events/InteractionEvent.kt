package events

import app.analytics.events.AnalyticsEvent2

/** A plain interaction event (category, action, label, value), as AnalyticsEvent2 sends it. */
typealias InteractionEvent = AnalyticsEvent2
