package app.analytics.events

/** The base event, under the name that some event classes extend. */
typealias BaseAnalyticsEvent = AnalyticsEvent3
