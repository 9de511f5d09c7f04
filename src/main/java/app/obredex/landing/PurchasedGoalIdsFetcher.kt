/*
 * Returns goal ids from saved subscriptions that have not yet expired.
 */
package app.obredex.landing

import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

class PurchasedGoalIdsFetcher {
    suspend operator fun invoke(): List<String?> {
        val purchasedGoalIds = ArrayList<String?>()
        AppPrefs.getGoalSubs()?.forEach {
            // A null parsed expiry skips the entry; after() is strict, so an expiry equal to now
            // is excluded.
            AppUtils.parseServerTime(it.expiry)?.let { date ->
                if (date.after(Date())) {
                    purchasedGoalIds.add(it.goalId)
                }
            }
        }
        return (purchasedGoalIds)
    }
}
