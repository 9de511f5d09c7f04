package app.analytics

/** The click-event builder under the name the select-course screens use; filled through its builder-style setters. */
typealias AnalyticsEventBuilder2 = AnalyticsEventBuilder
