package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbpass.GroupPass

/**
 * A pass (TBPass, ValneTro or GroupPass) was bought: the item, quantity and price in INR. The
 * label names the purchase when the caller gives one ("Group Purchase - Pass"); isRenewal and
 * isUpgrade tell how the pass was bought.
 */
class PassPurchaseEvent(
    private val label: String,
    private val item: Any,
    private val isRenewal: Boolean,
    private val quantity: Int,
    private val price: Int,
    private val isUpgrade: Boolean
) : AnalyticsEvent3() {

    constructor(item: Any, isRenewal: Boolean, quantity: Int, price: Int, isUpgrade: Boolean) :
        this("", item, isRenewal, quantity, price, isUpgrade)

    override fun getEventName(): String = "pass_purchase"

    override fun getBundle(): Bundle = Bundle().apply {
        when (item) {
            is TBPass -> {
                putString("itemId", item._id)
                putString("itemName", item.title)
            }
            is ValneTro -> putString("itemName", item.title)
            is GroupPass -> putString("itemId", item.id)
        }
        if (label.isNotEmpty()) putString("label", label)
        putBoolean("isRenewal", isRenewal)
        putInt("quantity", quantity)
        putInt("price", price)
        putString("currency", "INR")
        putBoolean("isUpgrade", isUpgrade)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
