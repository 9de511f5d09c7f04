package app.analytics

/** The test paused event's values stand in the eleven slots of [AttributeBagEleven], in this order. */
typealias TestPausedAttributes = AttributeBagEleven
