/*
 * Collects goal IDs from stored goal subscriptions whose expiry is still ahead of now; with no
 * stored subscriptions, the list is empty.
 */
package app.dashboard

import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import java.util.Date

internal suspend fun fetchPurchasedGoals(): List<String> {
    val goalList = mutableListOf<String>()

    val goalSubList = AppPrefs.getGoalSubs()

    if (goalSubList != null) {
        for (data: GoalSubData in goalSubList) {
            val expiry = AppUtils.parseServerTime(data.expiry)
            // Skipped when the expiry can't be parsed (null) or isn't strictly after now.
            if(expiry != null && expiry.after(Date())) {
                goalList.add(data.goalId)
            }
        }
    }

    return goalList
}
