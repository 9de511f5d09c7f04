/*
 * Callback pair that receives a GoalSubExpiryDataModel when expiry data loads and when it is
 * dismissed.
 */
package app.goal.expiry

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

interface GoalSubExpiryListener {
    fun onExpiryDismissed(dataModel: GoalSubExpiryDataModel)
    fun onExpiryLoaded(dataModel: GoalSubExpiryDataModel)
}
