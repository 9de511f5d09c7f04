/*
 * Tells DiffUtil how to match and compare the mixed row types of the pass bottom sheet list.
 * areItemsTheSame matches passes by _id. It treats coupon, CTA, header, PlanDetails and
 * PassSheetItem rows as one row per type, so any two of the same type count as the same row.
 * areContentsTheSame then decides whether a matched row must be rebound.
 */
package pass.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import passitems.PassSheetItem

class PassDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return when {
            // Only the listed fields drive a rebind of a pass card: a change in cost, selection,
            // recommendation, monthly price or coupon text redraws it, while a change in any other
            // field does not.
            old is TBPass && new is TBPass -> {
                old._id == new._id && old.isSelected == new.isSelected
                        && old.testPassOffersMetadata.offerDescription == new.testPassOffersMetadata.offerDescription
                        && old.newPricePerMonth == new.newPricePerMonth
                        && old.isRecommended == new.isRecommended && old.cost == new.cost
                        && old.isCouponApplied == new.isCouponApplied && old.couponAppliedText == new.couponAppliedText
                        && old.testPassOffersMetadata.claimedText == new.testPassOffersMetadata.claimedText
            }
            // The applied flag and isCouponAppliedOnSelectedPass are compared, so a change to
            // either rebinds the coupon row.
            old is TBPassBottomSheetCoupon && new is TBPassBottomSheetCoupon -> old.isApplied == new.isApplied
                    && old.isCouponAppliedOnSelectedPass == new.isCouponAppliedOnSelectedPass
            // Plan details rebind only when their plans values differ by ==.
            old is PlanDetails && new is PlanDetails -> old.plans == new.plans
            // This case and the else case report unchanged contents, so CTA, header and sheet item
            // rows are never rebound by a diff.
            old is PassSheetItem && new is PassSheetItem -> true
            else -> true
        }
    }

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        // Pairs of different types fall to else and never match, so a row that changes type
        // becomes a removal plus an insertion.
        return when {
            old is TBPassBottomSheetCoupon && new is TBPassBottomSheetCoupon -> true
            old is TBPass && new is TBPass -> old._id == new._id
            old is TBPassBottomSheetCTA && new is TBPassBottomSheetCTA -> true
            old is TBPassBottomSheetHeader && new is TBPassBottomSheetHeader -> true
            old is PlanDetails && new is PlanDetails -> true
            old is PassSheetItem && new is PassSheetItem -> true
            else -> false
        }
    }

}
