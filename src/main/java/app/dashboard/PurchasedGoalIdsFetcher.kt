/*
 * Builds the list of goal IDs whose stored subscriptions in AppPrefs have not yet expired.
 */
package app.dashboard

import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

class PurchasedGoalIdsFetcher {
    suspend operator fun invoke(): List<String> {
        val purchasedGoals = mutableListOf<String>()
        // With no stored subscriptions the loop is skipped and an empty list comes back.
        AppPrefs.getGoalSubs()?.forEach {
            // An expiry that fails to parse gives null, which is not true, so that goal is left
            // out.
            if (AppUtils.parseServerTime(it.expiry)?.after(Date()) == true) {
                purchasedGoals.add(it.goalId)
            }
        }
        return purchasedGoals
    }
}
