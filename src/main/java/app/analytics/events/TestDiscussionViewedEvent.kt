/*
 * Maps a video, test and parent-product attributes object to the "test_discussion_viewed" event.
 * One buildParams map of thirteen keys serves both the Facebook and WebEngage getters, while the
 * Facebook bundle comes unchanged from the base class. Mixpanel, Facebook and WebEngage are
 * reported as enabled.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TestDiscussionViewedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class TestDiscussionViewedEvent(testDiscussionViewedEventAttributes: TestDiscussionViewedEventAttributes) : AnalyticsEvent() {
    companion object;

    private var attributes = TestDiscussionViewedEventAttributes()

    /**
     * Runs after the empty-attributes initializer above, so buildParams always reads the
     * constructor's attributes.
     */
    init {
        attributes = testDiscussionViewedEventAttributes
    }

    /**
     * Defers entirely to the base implementation and adds nothing to the Facebook bundle.
     */
    override fun getBundleForFB(): Bundle? {
        return super.getBundleForFB()
    }

    override fun getEventName(): String {
        return "test_discussion_viewed"
    }

    override fun getFbParams(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun getWebEngageParams(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.WEB_ENGAGE
                || channel == Provider.MIX_PANEL
                || channel == Provider.FB
    }

    /**
     * Each call creates a new map, so the Facebook and WebEngage getters each receive their own
     * map object instead of sharing one. "isParentFree" is passed through with whatever type the
     * attributes hold.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("videoID", attributes.videoID)
        addParam("videoName", attributes.videoName)
        addParam("testID", attributes.testID)
        addParam("parentProductCategory", attributes.parentProductCategory)
        addParam("parentProductId", attributes.parentProductId)
        addParam("parentProductType", attributes.parentProductType)
        addParam("parentProductName", attributes.parentProductName)
        addParam("isParentFree", attributes.isParentFree)
        addParam("screen", attributes.screen)
        addParam("subject", attributes.subject)
        addParam("target", attributes.target)
        addParam("group", attributes.group)
        addParam("superGroup", attributes.superGroup)
        return map
    }
}
