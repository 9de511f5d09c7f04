package com.dornerio.tbapp.analytics

import android.os.Bundle
import app.analytics.QuestionOptions
import app.analytics.events.AnalyticsEvent

/**
 * A test series tapped in the search results. The slots of QuestionOptions carry it by position,
 * as in QuestionEvent: optionOne the source screen, optionTwo and optionThree the test series id
 * and name, optionFour the goal id, hintText the goal's language, explanation the search term and
 * videoUrl the product type label.
 */
class TestSeriesSearchEvent(private val options: QuestionOptions) : AnalyticsEvent() {

    override fun getEventName(): String = "search_result_test_series_clicked"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value.toString()) }
    }

    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "screen" to options.optionOne,
        "productID" to options.optionTwo,
        "productName" to options.optionThree,
        "goalID" to options.optionFour,
        "language" to options.hintText,
        "searchTerm" to options.explanation,
        "productType" to options.videoUrl
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
