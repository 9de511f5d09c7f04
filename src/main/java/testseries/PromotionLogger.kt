package testseries

import android.content.Context
import app.analytics.ClickEventBuilder
import app.analytics.events.ProductClickedEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries

/**
 * Logs the clicks on test series promoted on a screen as product-clicked events; the tag names
 * the screen and the category of the event.
 */
class PromotionLogger(private val tag: String) {

    fun logTestSeriesEvent(testSeries: TestSeries, position: Int, context: Context) {
        val details = testSeries.details ?: return
        val wrapper = ClickEventBuilder().apply {
            productName = details.name.orEmpty()
            productId = details.id.orEmpty()
            productType = "TestSeries"
            category = tag
            this.position = position
            screen = tag
        }
        AnalyticsTracker.logEvent(ProductClickedEvent(wrapper), context)
    }
}
