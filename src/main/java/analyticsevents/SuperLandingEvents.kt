package analyticsevents

import android.os.Bundle
import app.analytics.BannerTexts
import app.analytics.ZalmeRenEventAttributes
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.BannerEventAttributes
import eventattributes.CourseEventAttributes

/** A banner of the goal landing page was tapped (Firebase). */
class BannerEvent(attributes: BannerEventAttributes) : AnalyticsEvent3() {
    private val bundle = Bundle().apply {
        putString("bannerID", attributes.bannerId)
        putString("bannerTitle", attributes.bannerTitle)
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalName)
        putString("screen", attributes.screen)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "zaltetia_banner_clicked"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}

/** A course of the goal landing page was tapped (Firebase). */
class CourseEvent(attributes: CourseEventAttributes) : AnalyticsEvent3() {
    private val bundle = Bundle().apply {
        putString("productID", attributes.courseId)
        putString("productName", attributes.courseName)
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalName)
        putString("screen", attributes.screen)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "zaltetia_course_clicked"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}

/** The purchase of a goal subscription was started from the goal landing page (Firebase). */
class GoalSuggestionEvent(attributes: ZalmeRenEventAttributes) : AnalyticsEvent3() {
    private val bundle = Bundle().apply {
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalTitle)
        putString("pageSlug", attributes.pageSlug)
        putString("subPageSlug", attributes.subPageSlug)
        putString("goalSubscriptionID", attributes.subscriptionId)
        putString("goalSubscriptionName", attributes.subscriptionName)
        putString("cost", attributes.cost)
        putString("finalCost", attributes.finalCost)
        putString("discount", attributes.discount)
        putBoolean("isTrialAvailable", attributes.isTrialAvailable)
        putString("trialPeriod", attributes.trialPeriod)
        putString("actionType", attributes.actionType)
        putString("emiPrice", attributes.superCuPrice)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "zaltetia_goal_purchase_clicked"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}

/** The landing page of a goal the user has not bought was shown: heading is the event, caption its label. */
class GoalUnenrolledEvent(attributes: BannerTexts) : AnalyticsEvent3() {
    private val bundle = Bundle().apply {
        putString("category", attributes.heading)
        putString("label", attributes.caption)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "zaltetia_exam_unenrolled"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}

/** An action on the goal landing page; the payload's text is its label (Firebase). */
class SuperLandingActionEvent(action: Any) : AnalyticsEvent3() {
    private val bundle = Bundle().apply { putString("action", action.toString()) }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "zaltetia_landing_action"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}

/** A pitch of the goal landing page was tapped; the payload's text is its label (Firebase). */
class SuperLandingPitchEvent(pitch: Any) : AnalyticsEvent3() {
    private val bundle = Bundle().apply { putString("pitch", pitch.toString()) }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "zaltetia_landing_pitch_clicked"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
