/*
 * Turns a QuizAnswerData into a "product_clicked" event for Firebase and WebEngage. init fills a
 * Bundle once, while toMap rebuilds a HashMap from the stored attributes on each call. Both carry
 * the same seven keys, and position is the one integer value.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.QuizAnswerData
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class ProductClickedEvent2(productClickedAttributes: QuizAnswerData) : AnalyticsEvent() {

    private var attributes: QuizAnswerData = QuizAnswerData()
    private var bundle: Bundle = Bundle()

    override fun getEventName(): String
        = "product_clicked"

    init {
        attributes = productClickedAttributes
        // Fields feed keys under different names; for example, testName becomes screen and
        // correctAnswer becomes clickText. Any change to a key here must be repeated in toMap so
        // the two outputs stay alike.
        bundle = Bundle().apply {
            putString("screen", productClickedAttributes.testName)
            putString("entityID", productClickedAttributes.subjectName)
            putString("entityName", productClickedAttributes.courseName)
            putString("category", productClickedAttributes.answerText)
            putString("productType", productClickedAttributes.chapterName)
            putString("clickText", productClickedAttributes.correctAnswer)
            putInt("position", productClickedAttributes.selectedIndex)
        }
    }

    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            Provider.FIREBASE, Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun toMap(): HashMap<String, Any> {
        // A fresh map on each call keeps entries from an earlier call out of the result. The cast
        // below is unchecked.
        map = HashMap()
        attributes.let {
            addParam("screen", it.testName)
            addParam("entityID", it.subjectName)
            addParam("entityName", it.courseName)
            addParam("category", it.answerText)
            addParam("productType", it.chapterName)
            addParam("position", it.selectedIndex)
            addParam("clickText", it.correctAnswer)
        }
        return map as HashMap<String, Any>
    }

    companion object
}
