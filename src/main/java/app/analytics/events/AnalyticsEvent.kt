package app.analytics.events

/** The same event as [AnalyticsEvent2], under the name that most event classes extend. */
typealias AnalyticsEvent = AnalyticsEvent2
