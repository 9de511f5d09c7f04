/*
 * Compares the entries of the mixed explore list, all typed as Any, for a DiffUtil-backed list
 * adapter. Identity is judged by class alone, so two items of the same listed class are paired as
 * one item. Content equality then decides whether that paired row is rebound. Only the fields
 * checked per type can trigger a rebind; other changes on a matched item are ignored until its
 * class changes.
 */
package app.recommended.compose

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.passes.RecommendedTalneVikSubscription
import com.dornerio.tbapp.models.passes.RecommendedPassSubscription
import com.dornerio.tbapp.models.passes.RecommendedPlansCoupons
import com.dornerio.tbapp.models.passes.ViewAllPlansDataClass
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle

class ExploreItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * SyriLinPageFAQItem and ReferInformationItem are not listed, so they are never matched.
     * DiffUtil then removes and re-inserts them on every submitted list.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Type-only matching means neither position nor fields affect identity. With two
        // TestCategoryResponse items in one list, either old one may be paired with either new
        // one.
        return when {
            oldItem is ListOfTitleCountDescriptionTypeFilter && newItem is ListOfTitleCountDescriptionTypeFilter -> true
            oldItem is RecommendedTalneVikSubscription && newItem is RecommendedTalneVikSubscription -> true
            oldItem is RecommendedPassSubscription && newItem is RecommendedPassSubscription -> true
            oldItem is RecommendedPlansCoupons && newItem is RecommendedPlansCoupons -> true
            oldItem is TestCategoryResponse && newItem is TestCategoryResponse -> true
            oldItem is ViewAllPlansDataClass && newItem is ViewAllPlansDataClass -> true
            oldItem is StateSupergroup && newItem is StateSupergroup -> true
            oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle -> true
            oldItem is AppBannerData && newItem is AppBannerData -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Returning false makes DiffUtil rebind the filter row on every submitted list, even
            // when nothing in it changed.
            oldItem is ListOfTitleCountDescriptionTypeFilter && newItem is ListOfTitleCountDescriptionTypeFilter -> false
            // Only selection and tbPass.cost are compared, so a new pass with the same cost and
            // selection keeps the old binding.
            oldItem is RecommendedTalneVikSubscription && newItem is RecommendedTalneVikSubscription ->
                oldItem.isSelected == newItem.isSelected && oldItem.tbPass.cost == newItem.tbPass.cost
            oldItem is RecommendedPassSubscription && newItem is RecommendedPassSubscription ->
                oldItem.isSelected == newItem.isSelected && oldItem.tbPass.cost == newItem.tbPass.cost

            oldItem is RecommendedPlansCoupons && newItem is RecommendedPlansCoupons ->
                oldItem.selectedCouponCode == newItem.selectedCouponCode

            // This branch and the other true branches below compare equal unconditionally, so new
            // data inside a matched item of these types is not rebound.
            oldItem is TestCategoryResponse && newItem is TestCategoryResponse -> true
            oldItem is ViewAllPlansDataClass && newItem is ViewAllPlansDataClass -> true
            // The arrays are compared element by element in order. Null against null is equal,
            // null against a list is not, and [A, B] against [B, A] differs.
            oldItem is StateSupergroup && newItem is StateSupergroup ->
                oldItem.superGroup?.toTypedArray() contentEquals newItem.superGroup?.toTypedArray()
            oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle -> true
            oldItem is AppBannerData && newItem is AppBannerData -> true


            else -> false
        }
    }
}
