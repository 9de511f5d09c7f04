package app.analytics

/** The test discussion viewed event's values stand in the thirteen slots of [AttributeBagThirteen], in this order. */
typealias TestDiscussionViewedEventAttributes = AttributeBagThirteen
