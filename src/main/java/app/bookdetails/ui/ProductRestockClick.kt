/*
 * On a notify-me tap, logs an explore event for the current product and then hands that product to
 * the restock callback.
 */
package app.bookdetails.ui

import android.app.Activity
import com.dornerio.tbapp.analytics.analytics_events.attributes.IndividualBookExploreActivityEventAttributes
import com.dornerio.tbapp.models.common.EventProductData
import com.dornerio.tbapp.models.common.ProductData
import kotlin.jvm.internal.Ref

internal class ProductRestockClick (private val activity: Activity, private val productData: Ref.ObjectRef<ProductData>, private val onRestock: (String, String?, String) -> Unit) : () -> Unit {
    override operator fun invoke() {
        // The event is sent before the callback runs, so it is logged even if the callback later
        // throws.
        sendIndividualBookExploreEvent(activity, IndividualBookExploreActivityEventAttributes.Constants.EventNames.getNotifyMeEvent(), EventProductData(productData.element.id, productData.element.titles))
        // Passes the product id, its possibly null titles and a fixed source tag.
        onRestock.invoke(productData.element.id, productData.element.titles, "product_re_stock")
    }
}
