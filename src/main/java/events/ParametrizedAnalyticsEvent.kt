package events

import app.analytics.events.AnalyticsEvent3

/** An event that Branch gets both as its standard event and as a custom event with its own params. */
abstract class ParametrizedAnalyticsEvent : AnalyticsEvent3()
