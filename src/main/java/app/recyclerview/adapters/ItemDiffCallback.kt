/*
 * Compares items of a mixed dashboard list for DiffUtil. Both methods match a pair only when both
 * items are the same one of eleven listed model types, and return false for mixed or unlisted
 * types. areItemsTheSame decides identity by full equality. areContentsTheSame then compares one
 * chosen field per type, and DiffUtil calls it only for pairs already judged the same item.
 */
package app.recyclerview.adapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.CourseNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.peltedor.PeltedorData

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Identity uses ==, which calls equals, so any change that equals notices makes DiffUtil
     * report a removal plus an insertion rather than an in-place change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is AnnouncementsList && newItem is AnnouncementsList) {
            return oldItem == newItem
        }
        if (oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses) {
            return oldItem == newItem
        }
        if (oldItem is ClassAnalysisRankAndScoreData && newItem is ClassAnalysisRankAndScoreData) {
            return oldItem == newItem
        }
        if (oldItem is ClassAnalysisQuestionAttemptedAndAnalysisData && newItem is ClassAnalysisQuestionAttemptedAndAnalysisData) {
            return oldItem == newItem
        }
        if (oldItem is ClassProgressData && newItem is ClassProgressData) {
            return oldItem == newItem
        }
        if (oldItem is ClassLeaderboardItemList && newItem is ClassLeaderboardItemList) {
            return oldItem == newItem
        }
        if (oldItem is CourseNotStarted && newItem is CourseNotStarted) {
            return oldItem == newItem
        }

        if (oldItem is LearningNotStarted && newItem is LearningNotStarted) {
            return oldItem == newItem
        }

        if (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) {
            return oldItem == newItem
        }

        if (oldItem is PeltedorData && newItem is PeltedorData) {
            return oldItem == newItem
        }

        if (oldItem is InstalmentDetails && newItem is InstalmentDetails) {
            return oldItem == newItem
        }
        // Any other pairing, including two items of the same unlisted type, counts as two
        // different items.
        return false
    }

    /**
     * Each branch checks a single field, and a false result makes DiffUtil rebind that row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is AnnouncementsList && newItem is AnnouncementsList) {
            return oldItem.announcements == oldItem.announcements
        }
        if (oldItem is PurchasedTodayLiveClasses && newItem is PurchasedTodayLiveClasses) {
            return oldItem.moduleList.size == oldItem.moduleList.size
        }
        if (oldItem is ClassAnalysisRankAndScoreData && newItem is ClassAnalysisRankAndScoreData) {
            // Only the rank decides here; for example, an old rank of 5 and a new rank of 5 count
            // as unchanged contents.
            return oldItem.myRank == newItem.myRank
        }
        if (oldItem is ClassAnalysisQuestionAttemptedAndAnalysisData && newItem is ClassAnalysisQuestionAttemptedAndAnalysisData) {
            return oldItem.myAccuracy == newItem.myAccuracy
        }
        if (oldItem is ClassProgressData && newItem is ClassProgressData) {
            return oldItem.classProgress == newItem.classProgress
        }
        if (oldItem is ClassLeaderboardItemList && newItem is ClassLeaderboardItemList) {
            // Only the leaderboard length is compared, not the entries themselves.
            return oldItem.leaderboardLength == newItem.leaderboardLength
        }
        if (oldItem is CourseNotStarted && newItem is CourseNotStarted) {
            return oldItem.classFrom == newItem.classFrom
        }

        if (oldItem is LearningNotStarted && newItem is LearningNotStarted) {
            // Two LearningNotStarted items always count as having the same contents.
            return true
        }

        if (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) {
            return oldItem.data == newItem.data
        }

        if (oldItem is PeltedorData && newItem is PeltedorData) {
            return oldItem.instance == newItem.instance
        }

        if (oldItem is InstalmentDetails && newItem is InstalmentDetails) {
            // Requires full equality and, in addition, matching _id, paidAmount and pendingAmount.
            return oldItem == newItem && oldItem._id == newItem._id
                    && oldItem.paidAmount == newItem.paidAmount
                    && oldItem.pendingAmount == newItem.pendingAmount
        }
        // Same fallback as areItemsTheSame for unlisted or mixed types.
        return false
    }
}
