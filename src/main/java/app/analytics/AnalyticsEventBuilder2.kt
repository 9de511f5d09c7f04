package app.analytics

/** The same event values as [AnalyticsEventBuilder], under the name most screens build them with. */
typealias AnalyticsEventBuilder2 = AnalyticsEventBuilder
