/*
 * Drives the targets dashboard list, which mixes section titles, student targets, a referral card,
 * super-group and grouped-target blocks, trending exams, a search box, test cards, an upload card
 * and an unlock card. Each item's class picks a layout resource ID used as the view type, and
 * onCreateViewHolder maps that ID back to a holder. The unlock card uses the fixed number 10001
 * instead of a layout ID. The shared view model reaches several holders as data source or click
 * listener. Lists are diffed with PypItemDiffCallback, which matches only expanded, collapsed and
 * upload items, so rows of other classes are replaced rather than updated.
 */
package pyp.target

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.onboarding.viewholders.SectionTitleViewHolder
import app.testpopup.ClickListener
import app.ui.shared.PreviousYearPaperViewModel
import app.ui.shared.PypTrendingExamViewHolder
import examcategories.BaseRepository
import examcategories.TargetSuperGroupViewHolder
import com.dornerio.tbapp.base.clickListeners.ReattemptTestClickInterface
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.galveVan.allPracticePage.UnlockWithTalneVikComponentDataItem
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2
import com.dornerio.tbapp.pyp_submodule.pyp_search.SearchViewHolder
import com.dornerio.tbapp.referral.ReferralCardViewHolder
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import com.dornerio.tbapp.ui.R
import practice.UnlockTalneVikViewHolder
import studenttargets.CustomGroupViewModel

class TargetsListAdapter(
    private val viewModel: PreviousYearPaperViewModel,
    private val requireFragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(PypItemDiffCallback()) {


    companion object {}

    override fun getItem(position: Int): Any {
        val item = super.getItem(position)
        return item
    }

    /**
     * An item of any class not listed gets 0, which onCreateViewHolder answers with an empty
     * holder instead of throwing. Every other value returned here must appear as a case there.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is SectionTitleViewType2 -> R.layout.exam_item_section_title
            is StudentTargetsResponse -> R.layout.students_target_horizontal_holder
            is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
            is TargetSuperGroupResponse -> R.layout.new_exam_categories_design
            is SuperGroupTargets_PyPResponse -> R.layout.new_examcategories_grouped_targets_design
            is Target -> R.layout.layout_pyp_trending_exams_item
            is SearchQuery -> R.layout.onboarding_search_item
            is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> R.layout.item_pyp_individual_target_cards
            is PreviousYearPaperUploadViewType -> com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card
            // view type without a layout resource for the unlock-with-pass-pro card
            is UnlockWithTalneVikComponentDataItem -> 10001
            else -> 0
        }
    }


    /**
     * Each branch casts the item to the class that getItemViewType mapped to that holder's layout.
     * Holders from the fallback case match no branch and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SearchViewHolder -> holder.bind(item as SearchQuery)
            is SectionTitleViewHolder -> holder.bind(item as SectionTitleViewType2)
            is CustomGroupViewModel -> holder.bind(item as StudentTargetsResponse)
            is ReferralCardViewHolder -> holder.bind(item as ReferralCardResponse)
            is PypUploadViewHolder -> holder.bind(previousYearPaperUpload = item as PreviousYearPaperUploadViewType, wide = true)
            is TargetSuperGroupViewHolder -> {
                holder.bind(item as TargetSuperGroupResponse)
            }
            is BaseRepository -> holder.bind(item as SuperGroupTargets_PyPResponse)
            is PypTrendingExamViewHolder -> holder.bind(item as Target)
            is PypTargetViewHolder -> holder.bind(test = item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
                position = 0,
                lifecycle = object : LifecycleOwner { override val lifecycle = this@TargetsListAdapter.lifecycle },
                ctaClickListener = viewModel,
                from = fromScreen

            )
            is UnlockTalneVikViewHolder -> holder.bind(
                unlockPracticeFromTalneVikItem = item as UnlockWithTalneVikComponentDataItem,
                clickListener = viewModel as? ClickListener
            )
        }
    }

    /**
     * Each case builds the holder for one view type that getItemViewType returns, using the
     * parent's context and one inflater.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.onboarding_search_item -> SearchViewHolder.create(
                context = parent.context,
                inflater = inflater,
                viewGroup = parent
            )
            R.layout.students_target_horizontal_holder -> CustomGroupViewModel.factory.create(
                context = parent.context,
                inflater = inflater,
                parent = parent
            )
            // The referral card is always created with the same page type string.
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> ReferralCardViewHolder.create(
                inflater = inflater,
                viewGroup = parent,
                pageType = "pypDashboard"
            )
            R.layout.exam_item_section_title -> SectionTitleViewHolder.create(
                context = parent.context, inflater = inflater, viewGroup = parent
            )
            R.layout.new_exam_categories_design -> TargetSuperGroupViewHolder.factory.create(
                context = parent.context,
                inflater = inflater,
                parent = parent,
                viewModel = viewModel
            )
            R.layout.new_examcategories_grouped_targets_design -> BaseRepository.factory.create(
                context = parent.context,
                inflater = inflater,
                parent = parent,
                viewModel = viewModel
            )
            R.layout.layout_pyp_trending_exams_item -> PypTrendingExamViewHolder.create(
                context = parent.context,
                inflater = inflater,
                parent = parent
            )
            // The test card holder takes the view model as its listener at creation, and again as
            // ctaClickListener on every bind.
            R.layout.item_pyp_individual_target_cards -> PypTargetViewHolder.create(
                context = parent.context,
                inflater = inflater,
                parent = parent,
                listener = viewModel
            )
            // This is the same upload holder the individual-target list uses, but here it is bound
            // with wide margins.
            com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card -> PypUploadViewHolder.create(
                context = parent.context,
                inflater = inflater,
                parent = parent,
                viewModel = viewModel
            )
            // Kept equal to the value returned for UnlockWithTalneVikComponentDataItem in
            // getItemViewType.
            10001 -> UnlockTalneVikViewHolder.create(inflater = inflater, viewGroup = parent)


            else -> EmptyItemViewHolder.create(parent)
        }


    }


}
