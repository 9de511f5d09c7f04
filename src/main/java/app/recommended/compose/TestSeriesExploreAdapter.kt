/*
 * Feeds a RecyclerView with a mixed list of explore entries. Each item's class becomes a numeric
 * view type, the matching holder is built for that type, and the item is bound by casting it back
 * to its class. getItemViewType, onCreateViewHolder and onBindViewHolder must stay in step: a
 * class given a code needs a create branch and a bind branch for the holder it produces. Otherwise
 * the row falls back to an empty holder or stays unbound. Item identity and rebinding come from
 * ExploreItemDiffCallback, and the two view models go to the holders that handle clicks and
 * selections.
 */
package app.recommended.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import carousel.LoopingBannerViewHolder
import testseries.category.ListOfTitleCountFilterViewHolder
import testseries.category.StateSupergroupViewHolder
import testseries.filter.FilterActionListener
import testseries.category.ClickInterface
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.passes.RecommendedTalneVikSubscription
import com.dornerio.tbapp.models.passes.RecommendedPassSubscription
import com.dornerio.tbapp.models.passes.RecommendedPlansCoupons
import com.dornerio.tbapp.models.passes.ViewAllPlansDataClass
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import examcategory.ExamCategoryViewHolder
import app.pass.viewholders.RecommendedFaqViewHolder
import app.pass.viewholders.RecommendedGlobalPassViewHolder
import app.pass.viewholders.RecommendedTalneVikViewHolder
import app.pass.viewholders.RecommendedPlansCouponsViewHolder
import app.pass.viewholders.ViewAllPlansViewHolder
import app.referral.ReferralInfoViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import app.testseries.explore.TestSeriesExploreViewModel

/**
 * Both view models are held for the adapter's whole life and forwarded at bind time. The only
 * other state is the shared view pool.
 */
class TestSeriesExploreAdapter(
    private val testSeriesExploreViewModel: TestSeriesExploreViewModel,
    private val recommendedCombinedPassViewModel: RecommendedCombinedPassViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ExploreItemDiffCallback()) {

    /**
     * One pool instance is passed to every ExamCategoryViewHolder bind, so all category rows
     * receive the same RecycledViewPool.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    companion object {}

    override fun getItemViewType(position: Int): Int {
        // Codes 1001, 1002 and 1004 are also read by ExploreItemSpacingDecoration. Any class not
        // listed maps to 0 and gets an EmptyItemViewHolder, which onBindViewHolder leaves
        // untouched. RecommendedPassSubscription maps to 1008 and RecommendedTalneVikSubscription
        // to 1007, even though they are listed out of order.
        return when (val item = getItem(position)) {
            is ReferInformationItem -> 1000
            is TestCategoryResponse -> 1001
            is ListOfTitleCountDescriptionTypeFilter -> 1002
            is StateSupergroup -> 1003
            is TestSeriesExploreSectionTitle -> 1004
            is ViewAllPlansDataClass -> 1005
            is RecommendedPlansCoupons -> 1006
            is RecommendedPassSubscription -> 1008
            is RecommendedTalneVikSubscription -> 1007
            is AppBannerData -> 1009
            is SyriLinPageFAQItem -> 1010
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is on the holder class. Each cast holds because RecyclerView binds a holder
        // only at positions whose view type matches the one it was created for. Holders with no
        // branch, such as the empty holder, are left unbound.
        when (holder) {
            is ReferralInfoViewHolder -> {
                holder.bindReferralItem(item as ReferInformationItem)
            }

            is ExamCategoryViewHolder -> {
                holder.bind(testSeriesExploreViewModel, item as TestCategoryResponse, viewPool, recommendedCombinedPassViewModel)
            }

            is ListOfTitleCountFilterViewHolder -> {
                // The view model is the filter listener (it implements FilterActionListener).
                holder.bind(
                    item as ListOfTitleCountDescriptionTypeFilter,
                    recommendedCombinedPassViewModel as FilterActionListener
                )
            }

            is StateSupergroupViewHolder -> {
                // Same for the state cards: the view model implements ClickInterface.
                holder.bind(
                    item as StateSupergroup,
                    recommendedCombinedPassViewModel as ClickInterface
                )
            }

            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }

            is ViewAllPlansViewHolder -> {
                // The item is not read here; this row only receives its click handling from the
                // view model.
                holder.setupClick(recommendedCombinedPassViewModel)
            }

            is RecommendedPlansCouponsViewHolder -> {
                holder.bind(item as RecommendedPlansCoupons, recommendedCombinedPassViewModel)
            }

            is RecommendedGlobalPassViewHolder -> {
                holder.bind(item as RecommendedPassSubscription, recommendedCombinedPassViewModel)
            }

            is RecommendedTalneVikViewHolder -> {
                holder.bind(item as RecommendedTalneVikSubscription, recommendedCombinedPassViewModel)
            }

            is LoopingBannerViewHolder -> {
                // The banner is bound with the two flags and a callback that ignores both of its
                // arguments, so nothing is reported back to the adapter.
                holder.setView(false, true, item as AppBannerData) { _, _ -> }
            }

            is RecommendedFaqViewHolder -> {
                holder.bind(item as SyriLinPageFAQItem, recommendedCombinedPassViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each code mirrors getItemViewType. Unknown codes, including its 0 fallback, build an
        // empty holder instead of failing.
        return when (viewType) {
            1000 -> ReferralInfoViewHolder.create(parent.context, inflater, parent)
            1001 -> ExamCategoryViewHolder.create(inflater, parent)
            1002 -> ListOfTitleCountFilterViewHolder.create(inflater, parent)
            1003 -> StateSupergroupViewHolder.create(inflater, parent)
            1004 -> SectionTitleViewHolder.create(parent.context, inflater, parent)
            1005 -> ViewAllPlansViewHolder.create(inflater, parent)
            1006 -> RecommendedPlansCouponsViewHolder.create(inflater, parent)
            1007 -> RecommendedTalneVikViewHolder.create(inflater, parent)
            1008 -> RecommendedGlobalPassViewHolder.create(inflater, parent)
            1009 -> LoopingBannerViewHolder.create(inflater, parent, "")
            1010 -> RecommendedFaqViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }
}
