/*
 * Diffs a list that mixes several dashboard card models, choosing each comparison by the runtime
 * type of both items. Identity is whole-object equality for schedule, scholarship and instalment
 * items, and a single field for referral, program and live-coaching cards. Icon cards and any
 * other or mixed-type pair always count as the same item. Content checks then compare narrower
 * fields, so a change outside those fields does not rebind the row.
 */
package app.course.dashboard

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.galveVan.components.SimpleCardWithIcon
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse

class MixedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DailyScheduleDateResponse && newItem is DailyScheduleDateResponse -> {
                oldItem == newItem
            }
            oldItem is ScholarshipTest && newItem is ScholarshipTest -> {
                oldItem == newItem
            }
            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                oldItem == newItem
            }

            // Referral cards match by their data payload alone, even if other fields differ.
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                oldItem.data == newItem.data
            }
            oldItem is ProgramCardContainer && newItem is ProgramCardContainer -> {
                oldItem.categories == newItem.categories
            }
            oldItem is LiveCoachingCardData && newItem is LiveCoachingCardData -> {
                oldItem.liveCoaching == newItem.liveCoaching
            }
            // Every pair of icon cards is the same item; id and type are checked only in
            // areContentsTheSame.
            oldItem is SimpleCardWithIcon && newItem is SimpleCardWithIcon -> {

                true
            }
            else -> true
        }
    }

    /**
     * Silences the DiffUtilEquals lint check on the == comparisons made on these models.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is DailyScheduleDateResponse && newItem is DailyScheduleDateResponse -> {
                oldItem.dailyScheduleDateList == newItem.dailyScheduleDateList
            }
            // This type has no branch in areItemsTheSame, so two of them always count as the same
            // item, and this id and lessonResponse check alone decides rebinding.
            oldItem is LessonItemViewType && newItem is LessonItemViewType -> {
                oldItem.id == newItem.id &&
                oldItem.lessonResponse == newItem.lessonResponse
            }
            oldItem is ScholarshipTest && newItem is ScholarshipTest -> {
                oldItem.data == newItem.data
            }
            oldItem is InstalmentDetails && newItem is InstalmentDetails -> {
                oldItem == newItem && oldItem._id == newItem._id && oldItem.paidAmount == newItem.paidAmount && oldItem.pendingAmount == newItem.pendingAmount
            }
            oldItem is ReferralCardResponse && newItem is ReferralCardResponse -> {
                // The ?. chains yield null when data or card is missing, so two cards that both
                // lack one compare as unchanged.
                oldItem.data?.card?.id == newItem.data?.card?.id
            }
            oldItem is ProgramCardContainer && newItem is ProgramCardContainer -> {
                oldItem.categories == newItem.categories && oldItem.programs == newItem.programs
            }
            oldItem is LiveCoachingCardData && newItem is LiveCoachingCardData -> {
                // Only sizes are compared, so two lists of 3 different entries are reported
                // unchanged and the row is not rebound.
                oldItem.liveCoaching.size == newItem.liveCoaching.size
            }
            oldItem is SimpleCardWithIcon && newItem is SimpleCardWithIcon -> {
                oldItem.id == newItem.id &&
                oldItem.type == newItem.type
            }
            else -> true
        }
    }
}
