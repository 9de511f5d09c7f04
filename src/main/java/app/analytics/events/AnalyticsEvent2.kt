package app.analytics.events

import app.analytics.ValueQuad

/**
 * An event made of four texts (category, sub-category, the event and its attribute), sent as it is
 * to Firebase and WebEngage. Subclasses built with no texts describe themselves instead.
 */
open class AnalyticsEvent2() : AnalyticsEvent3() {

    constructor(category: String?, subCategory: String?, event: String?, attribute: String?) : this() {
        eventTexts = arrayOf(category ?: "", subCategory ?: "", event ?: "", attribute ?: "")
    }

    /** The four texts of [values]: its fourth value is the category, then the third, second and first. */
    constructor(values: ValueQuad) : this(values.fourthhValue, values.thirdValue, values.secondValue, values.firstValue)
}
