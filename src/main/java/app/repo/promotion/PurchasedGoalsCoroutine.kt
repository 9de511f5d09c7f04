/*
 * Returns goal ids of locally stored goal subscriptions whose expiry is still in the future.
 */
package app.repo.promotion

import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import java.util.Date

class PurchasedGoalsCoroutine {

    /**
     * Get all the active goals subscription
     */
    suspend operator fun invoke(): List<String> {

        val subList = AppPrefs.getGoalSubs()

        val goalsList = arrayListOf<String>()

        // A null list gives an empty result, and entries whose expiry cannot be parsed are
        // skipped.
        subList?.forEach {
            val expiryDate = AppUtils.parseServerTime(it.expiry)
            // An expiry equal to now does not count as active.
            if (expiryDate != null && expiryDate.after(Date())) goalsList.add(it.goalId)
        }

        return goalsList

    }

}
