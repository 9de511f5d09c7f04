package events

import android.os.Bundle
import app.analytics.BannerTexts
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * A module (entity) of a premium (select) course was clicked: the product's type and id and the
 * entity's name, type and id, as the attributes carry them. Sent to Firebase as
 * "select_entity_clicked".
 */
class SelectEntityClickEvent(private val attributes: BannerTexts) : AnalyticsEvent3() {

    override fun getEventName(): String = "select_entity_clicked"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productType", attributes.productType)
        putString("productID", attributes.productId)
        putString("entityName", attributes.entityName)
        putString("entityType", attributes.entityType)
        putString("entityID", attributes.entityId)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
