package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import eventdata.AnalyticsEvent3Data

/**
 * A screen view. Tracking it makes [screenName] the current screen; with [trackOnWebEngage] the
 * screen is also reported to WebEngage, under [webEngageScreenName] when one is given.
 */
class ScreenViewEvent @JvmOverloads constructor(
    screenName: String?,
    webEngageScreenName: String? = "",
    val trackOnWebEngage: Boolean = false
) : AnalyticsEvent3() {

    /** The screen view of a test card: the card's screen (CardContent.imageUrl, see setScreenName). */
    constructor(card: app.analytics.CardContent) : this(card.imageUrl)

    val screenName: String = screenName?.takeIf { it.isNotEmpty() } ?: webEngageScreenName ?: ""

    val webEngageScreenName: String = webEngageScreenName?.takeIf { it.isNotEmpty() } ?: this.screenName

    /** The product shown on the screen, when the view is of one ([data]'s screenType is the screen). */
    private var itemData: AnalyticsEvent3Data? = null

    constructor(data: AnalyticsEvent3Data) : this(data.screenType) {
        itemData = data
    }

    /** The screen view of a test's screen: the test is sent as the item viewed. */
    constructor(attributes: analytics.ScreenViewAttributes) : this(
        AnalyticsEvent3Data(
            screenType = attributes.screenName,
            itemId = attributes.testId,
            itemName = attributes.testName
        )
    )

    override fun getEventName(): String = FirebaseAnalytics.Event.SCREEN_VIEW

    override fun getBundle(): Bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        itemData?.let {
            putString(FirebaseAnalytics.Param.ITEM_ID, it.itemId)
            putString(FirebaseAnalytics.Param.ITEM_NAME, it.itemName)
            putInt("itemAmount", it.itemAmount)
            putInt("discountedAmount", it.discountedAmount)
            putInt("discountAmount", it.discountAmount)
            putString("isCouponApplied", it.isCouponApplied)
            putString(FirebaseAnalytics.Param.COUPON, it.couponCode)
            putString("passDuration", it.passDuration)
            putString("action", it.screenName)
        }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE && screenName.isNotEmpty()
}
