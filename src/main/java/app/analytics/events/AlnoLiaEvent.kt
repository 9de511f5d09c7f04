package app.analytics.events

import android.os.Bundle
import app.analytics.SearchQuery2
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A goal subscription (AlnoLia) payment by EMI was started. The attributes come in the shared
 * SearchQuery2 holder: query = product id, sort = title, pageNumber = old cost, totalPages = cost,
 * hasMore = coupon applied, filter = coupon, score = discount, region = goal id, source = goal
 * title, language = first EMI amount (e-mandate EMIs only).
 */
class AlnoLiaEvent(private val attributes: SearchQuery2) : AnalyticsEvent3() {

    override fun getEventName(): String = "initiate_goal_emi_payment"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productID", attributes.query)
        putString("productName", attributes.sort)
        putInt("oldCost", attributes.pageNumber)
        putInt("cost", attributes.totalPages)
        putBoolean("couponApplied", attributes.hasMore)
        putString("coupon", attributes.filter)
        putInt("discountValue", attributes.score)
        putString("goalID", attributes.region)
        putString("goalName", attributes.source)
        attributes.language?.let { putString("emiAmount", it) }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
