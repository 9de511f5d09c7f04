/*
 * Reports a tips-and-tricks view as a parameter map built from ExtendedEventData, whose fields go
 * out under keys unrelated to their names, such as userName under videoID. getParams and
 * getParamsAsMap both call buildParams, so every call rebuilds the map from the same attributes.
 * The extra bundle comes from the parent unchanged. WebEngage, Branch, Mixpanel and Facebook
 * accept the event; Firebase, any other provider, and null do not.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ExtendedEventData
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class TipsTricksViewedEvent(
    tipsTricksViewedEventAttributes: ExtendedEventData
) : AnalyticsEvent() {

    private var attributes = ExtendedEventData()

    init {
        attributes = tipsTricksViewedEventAttributes
    }

    /**
     * Returns the parent's extra bundle as is; nothing from attributes is added to it.
     */
    override fun getExtraBundle(): Bundle
        = super.extraBundle

    override fun getParamsAsMap(): HashMap<String?, Any?>
        = buildParams() as HashMap<String?, Any?>

    override fun getParams(): HashMap<String?, Any?>
        = buildParams() as HashMap<String?, Any?>

    override fun buildParams(): HashMap<*, *>? {
        // A new map is assigned before any entries are added, so entries from an earlier call
        // never carry over into this result.
        map = HashMap()
        addParam("videoID", attributes.userName)
        addParam("videoName", attributes.batchName)

        addParam("questionId", attributes.subjectName)
        addParam("questionType", attributes.topicName)
        addParam("testID", attributes.chapterName)

        addParam("parentProductCategory", attributes.courseName)
        addParam("parentProductId", attributes.questionType)
        addParam("parentProductType", attributes.testName)
        addParam("parentProductName", attributes.sectionName)
        addParam("isParentFree", attributes.questionSource)

        addParam("module", attributes.questionDifficulty)
        addParam("screen", attributes.questionYear)
        addParam("subject", attributes.examName)
        addParam("target", attributes.planName)
        addParam("group", attributes.selectedLanguage)
        addParam("superGroup", attributes.examType)
        return map
    }

    override fun getEventName(): String
        = "tips_tricks_viewed"

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.WEB_ENGAGE ||
            provider == Provider.BRANCH ||
            provider == Provider.MIX_PANEL ||
            provider == Provider.FB
    }

    companion object
}
