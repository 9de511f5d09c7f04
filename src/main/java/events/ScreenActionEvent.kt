package events

import app.analytics.events.AnalyticsEvent2

/** An action taken on a screen (screen, sub-section, action, label), as AnalyticsEvent2 sends it. */
typealias ScreenActionEvent = AnalyticsEvent2
