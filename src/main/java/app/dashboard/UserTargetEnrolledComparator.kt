/*
 * Compares user targets by isEnrolled; if that is a Boolean, not-enrolled targets sort first
 * because false ranks below true.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails

class UserTargetEnrolledComparator : Comparator<UserTargetDetails> {
    override fun compare(lhs: UserTargetDetails, rhs: UserTargetDetails): Int {
        return compareValues(
            lhs.isEnrolled,
            rhs.isEnrolled
        )
    }
}
