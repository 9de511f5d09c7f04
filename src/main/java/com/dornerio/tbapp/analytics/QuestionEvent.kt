package com.dornerio.tbapp.analytics

import android.os.Bundle
import app.analytics.QuestionOptions
import app.analytics.events.AnalyticsEvent

/**
 * A course or one of its modules tapped in the search results. The slots of QuestionOptions carry
 * it by position: optionOne the previous screen, optionTwo and optionThree the course id and title,
 * optionFour and optionFive the goal id and name, optionSix and optionSeven the module id and title
 * (empty for the course card), explanation the search term and videoUrl the product type label.
 */
class QuestionEvent(private val options: QuestionOptions) : AnalyticsEvent() {

    override fun getEventName(): String = "search_result_course_clicked"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value.toString()) }
    }

    override fun buildParams(): HashMap<String, Any> = hashMapOf(
        "screen" to options.optionOne,
        "productID" to options.optionTwo,
        "productName" to options.optionThree,
        "goalID" to options.optionFour,
        "goalName" to options.optionFive,
        "moduleID" to options.optionSix,
        "moduleName" to options.optionSeven,
        "searchTerm" to options.explanation,
        "productType" to options.videoUrl
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
