/*
 * Keeps the purchase data of a single goal in memory, keyed by the goal id taken from that data's
 * subscription. A lookup returns the data only for that exact id.
 */
package app.goal.state

import android.text.TextUtils
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData

object PurchaseStateCache {

    private var goalId: String? = null

    private var purchaseData: GoalPurchaseStateData? = null

    fun getPurchaseData(goaId: String): GoalPurchaseStateData? {
        return if (goaId == goalId)
            purchaseData
        else
            null
    }

    fun clear() {
        goalId = null
        purchaseData = null
    }

    fun store(goalPurchaseStateData: GoalPurchaseStateData) {
        // Data with a missing or empty subscription goal id is ignored, and the earlier entry
        // stays.
        if (!TextUtils.isEmpty(goalPurchaseStateData.subscription?.goalId)) {
            purchaseData = goalPurchaseStateData
            goalId = goalPurchaseStateData.subscription?.goalId
        }
    }

}
