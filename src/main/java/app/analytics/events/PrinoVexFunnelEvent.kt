/*
 * Records one step of a funnel whose event name is chosen by the caller, so a single class covers
 * several steps that share the same sixteen keys. The constructor fills a Bundle with the user id
 * read from AppPrefs and fifteen fields of PrinoVexFunnelAttributes. buildAttributeMap produces
 * the same keys in a fresh map on each call, and getAttributeMap returns that map with an
 * unchecked cast. Only Firebase is enabled.
 */
package app.analytics.events

import android.os.Bundle
import app.goal.state.AppPrefs
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes

class PrinoVexFunnelEvent(private val attributes: PrinoVexFunnelAttributes, eventNameText: String) : AnalyticsEvent2() {

    override fun getEventName(): String = eventName
    /**
     * The name comes straight from the constructor argument, with no check or normalisation.
     */
    private val eventName: String = eventNameText
    private var bundle: Bundle = Bundle()

    init {
        // The user id is read when the event is constructed, while the map reads it again on each
        // buildAttributeMap call. The two can therefore disagree if the stored id changes in
        // between.
        bundle.putString("studentID", AppPrefs.getUserId())
        bundle.putString("videoID", attributes.videoId)
        bundle.putString("questionID", attributes.questionId)
        bundle.putString("questionType", attributes.questionType)
        bundle.putString("theme", attributes.theme)
        bundle.putString("networkType", attributes.networkType)
        bundle.putString("network", attributes.network)
        bundle.putBoolean("isVPN", attributes.isVPN)
        bundle.putBoolean("isUserInGoLivePhase", attributes.isUserInGoLivePhase)
        bundle.putString("errorMessage", attributes.errorMessage)
        // publishTime and userTime go in as Long values. The attributes supply both times
        // alongside the isUnderPublishPeriod flag; the event does not compute that flag.
        bundle.putLong("publishTime", attributes.publishTime)
        bundle.putLong("userTime", attributes.userTime)
        bundle.putBoolean("isUnderPublishPeriod", attributes.isUnderPublishPeriod)
        bundle.putBoolean("shownFirstTime", attributes.shownFirstTime)
        bundle.putBoolean("isPollManual", attributes.isPollManual)
        bundle.putString("pollingMethod", attributes.pollingMethod)
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getAttributeMap(): HashMap<String, Any> {
         return buildAttributeMap() as HashMap<String, Any>
    }



    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {

        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            -> true
            else -> false
        }
    }

    override fun buildAttributeMap(): HashMap<*, *> {
        binding = HashMap<String, Any>()
        addAttribute("studentID", AppPrefs.getUserId())
        addAttribute("videoID", attributes.videoId)
        addAttribute("questionID", attributes.questionId)
        addAttribute("questionType", attributes.questionType)
        addAttribute("theme", attributes.theme)
        addAttribute("networkType", attributes.networkType)
        addAttribute("network", attributes.network)
        addAttribute("isVPN", attributes.isVPN)
        addAttribute("isUserInGoLivePhase", attributes.isUserInGoLivePhase)
        addAttribute("errorMessage", attributes.errorMessage)
        addAttribute("publishTime", attributes.publishTime)
        addAttribute("userTime", attributes.userTime)
        addAttribute("isUnderPublishPeriod", attributes.isUnderPublishPeriod)
        addAttribute("shownFirstTime", attributes.shownFirstTime)
        addAttribute("isPollManual", attributes.isPollManual)
        addAttribute("pollingMethod", attributes.pollingMethod)
        return binding
    }

    companion object

}
