package events

import app.analytics.events.AnalyticsEvent2

/**
 * A sign-up started through one medium (Google, Facebook, Truecaller, Email), as category,
 * sub-category, event and attribute texts.
 */
class SignUpMediumEvent(category: String?, subCategory: String?, event: String?, medium: String?) :
    AnalyticsEvent2(category, subCategory, event, medium)
