/*
 * Reports "search_result_clicked" to Firebase only, using a Bundle built once from a
 * QuestionOptions object.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.QuestionOptions
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SearchResultClickedEvent(private val attribute: QuestionOptions) : AnalyticsEvent3() {

    private var params: Bundle
    init {
        params = Bundle().apply {
            // Each key takes the QuestionOptions property it is paired with here; for example,
            // "search_term" comes from explanation and "productID" from optionTwo. Changing a
            // pairing changes what that key holds.
            putString("search_term", attribute.explanation)
            putString("screen", attribute.hintText)
            putString("searchID", attribute.questionText)
            putString("category", attribute.optionOne)
            putString("productID", attribute.optionTwo)
            putString("productName", attribute.optionThree)
            // correctOption is an Int, so "position" is the only integer value in this Bundle.
            putInt("position", attribute.correctOption)
            putString("type", attribute.imageUrl)
        }

    }

    override fun getBundle(): Bundle? {
        return  params
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return "search_result_clicked"
    }

    companion object

}
