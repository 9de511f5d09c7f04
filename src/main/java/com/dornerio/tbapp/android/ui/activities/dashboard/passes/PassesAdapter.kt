/*
 * Renders the passes page as one RecyclerView list of mixed item models. getItemViewType picks a
 * view type from each item's runtime class, mostly the layout resource the item is shown with and
 * otherwise one of the small companion constants. onCreateViewHolder turns that view type into a
 * holder, and onBindViewHolder dispatches on the holder's class and casts the item at the same
 * position back to its model. The three overrides must agree: a class with no matching creation
 * branch falls to an empty holder, and each cast in binding relies on one view type leading to one
 * holder class. Lists arrive through ListAdapter and are compared by PassDiffCallback.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.holders.PassViewHolder
import app.holders.TestPassNoticeViewHolder
import passholders.ActiveGlobalPassViewHolder
import passholders.AdvanceExperienceViewHolder
import passholders.HowItWorksViewHolder
import passholders.MustHaveViewHolder
import passholders.PageTitleViewHolder
import passholders.PassCouponViewHolder
import passholders.PassFaqViewHolder
import passholders.PassGroupItemViewHolder
import passholders.PassHeadingViewHolder
import passholders.PassTitleViewHolder
import passholders.ProRemainingDaysViewHolder
import passholders.RecommendedGlobalPassViewHolder
import passholders.WhatsIncludedTitleViewHolder
import pass.ui.PassDiffCallback
import app.passes.PassViewModel
import app.draveto.DraveToViewModel
import app.referral.ReferralInfoViewHolder
import app.passcard.TBPassViewHolder
import valnetro.ui.ValneTroViewHolder
import contract.Coupon2
import contract.SmartDraveToParentViewHolder
import pass.ui.BuyButtonViewHolder
import pass.ui.CouponViewHolder
import pass.ui.TBPassBottomSheetViewModel
import testseries.explore.viewholders.TestPassStartsFromViewHolder
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.models.velviRa.DraveToList
import com.dornerio.tbapp.models.dashboard.PassHeading
import com.dornerio.tbapp.models.dashboard.examsCovered.SuperGroup
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.pageScreen.ActiveGlobalPasses
import com.dornerio.tbapp.models.pageScreen.HappyStudents
import com.dornerio.tbapp.models.pageScreen.MockTest
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.dornerio.tbapp.models.passes.TalneVikRemainingDaysDataItem
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import com.dornerio.tbapp.models.passes.PassTitleHeading
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.AdvancePreparationClass
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.passes.models.PassMustHaveClass
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbpass.RecommendedGlobalPass
import com.dornerio.tbapp.models.viewType.PassPageTitle

/**
 * Items are typed as Any, so the item's Kotlin class alone decides how it is drawn. The context
 * and fragment manager are handed to holders when they are created, viewModel and
 * draveToViewModelV2 are handed over on bind, and tbPassBottomSheetViewModel goes in on create or
 * on bind depending on the holder.
 */
class PassesAdapter(
        private var context: Context,
        private var viewModel: PassViewModel,
        private val tbPassBottomSheetViewModel: TBPassBottomSheetViewModel,
        private val draveToViewModelV2: DraveToViewModel,
        private val fragmentManager : FragmentManager,
) :
        ListAdapter<Any, RecyclerView.ViewHolder>(PassDiffCallback()) {
    
    companion object {
        /**
         * Pass and starts-from rows at positions 0 to 7 are labelled TopBanner and those at 8
         * onward BottomBanner; for example position 7 gives TopBanner and position 8 gives
         * BottomBanner.
         */
        const val bannerSplitIndex = 8
        // View types for items that have no layout resource of their own
        private val activeGlobalPassViewType = 1
        private val recommendedGlobalPassViewType = 2
        private val proRemainingDaysViewType = 3

        /**
         * Returns the private constant 3 so code outside the adapter can recognise remaining-days
         * rows by comparing it with getItemViewType results.
         */
        fun getProRemainingDaysType(): Int = proRemainingDaysViewType
    }

    /**
     * Tests the item against each class in order and returns the first match. Most branches return
     * a layout resource ID so the same value can be matched again when the holder is created. Any
     * class not listed yields 0, which onCreateViewHolder answers with an empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // TestPassNotice and TestPassNoticeItem share one view type, so both end up in
        // TestPassNoticeViewHolder.
        return when (getItem(position)) {
            is ReferInformationItem -> R.layout.item_referral_strip_component
            is TalneVikRemainingDaysDataItem -> proRemainingDaysViewType
            is PassHeading -> com.dornerio.tbapp.R.layout.passes_heading
            is TestPassNotice -> com.dornerio.tbapp.R.layout.test_pass_notice_item
            is TestPassNoticeItem -> com.dornerio.tbapp.R.layout.test_pass_notice_item
            is PassFAQs -> com.dornerio.tbapp.base_course.R.layout.passes_faq
            is PassPageTitle -> com.dornerio.tbapp.R.layout.item_pass_page_heading
            is PassTitleHeading -> com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout
            is PassTitleCenterHeading -> com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout
            is HappyStudents -> com.dornerio.tbapp.R.layout.our_happy_faces_list_layout
            is SuperGroup -> com.dornerio.tbapp.R.layout.item_exams_covered_list
            is OnlineCoursesX -> com.dornerio.tbapp.R.layout.item_courses_what_will_you_get
            is MockTest -> com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get
            is PassMustHaveClass -> com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout
            is AdvancePreparationClass -> com.dornerio.tbapp.R.layout.pass_advance_experience_with
            is TBPass -> com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new
            is TBPassBottomSheetCTA -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button
            is TBPassBottomSheetCoupon -> com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode
            is DraveToList -> R.layout.smart_dynamic_coupon_parent_layout
            is RecommendedGlobalPass -> recommendedGlobalPassViewType
            is ActiveGlobalPasses -> activeGlobalPassViewType
            else -> 0
        }
    }

    /**
     * Matches on the holder's class rather than on the view type, so each cast below holds only
     * while that holder class is created solely for the view type of that item class.
     * TestPassNoticeViewHolder gets its item uncast because two model classes share its view type.
     * For the smart coupon parent, each coupon in the DraveToList is copied into a new Coupon2,
     * with a null short description replaced by an empty string, and a fresh mutable list is built
     * on every bind. Holders not listed here are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MustHaveViewHolder -> holder.bind()
            is AdvanceExperienceViewHolder -> {
                // Like the must-have row, this bind takes no item, so the row's content does not
                // come from the list entry.
                holder.bind()
            }
            is ProRemainingDaysViewHolder -> {
                // Safe only because proRemainingDaysViewType is returned solely for
                // TalneVikRemainingDaysDataItem.
                holder.bind(getItem(position) as TalneVikRemainingDaysDataItem)
            }
            is ReferralInfoViewHolder -> {
                // The cast holds because only ReferInformationItem is given the referral strip
                // view type.
                holder.bindReferralItem(getItem(position) as ReferInformationItem)
            }
            is TestPassNoticeViewHolder -> holder.bind(
                    viewModel,
                    getItem(position)
            )
            is PassHeadingViewHolder -> {
                // The heading holder also receives its adapter position alongside the item and the
                // view model.
                holder.bind(
                        viewModel,
                        getItem(position) as PassHeading,
                        position
                )
            }
            is PageTitleViewHolder -> holder.bind(getItem(position) as PassPageTitle)
            is ActiveGlobalPassViewHolder -> {
                // The cast holds because view type 1 is returned only for ActiveGlobalPasses.
                holder.bind(
                        getItem(position) as ActiveGlobalPasses)
            }
            is RecommendedGlobalPassViewHolder -> {
                // This holder gets the bottom sheet view model at bind time, unlike
                // TBPassViewHolder and the buy and coupon holders, which get it at creation.
                holder.bind(getItem(position) as RecommendedGlobalPass,
                        tbPassBottomSheetViewModel
                )
            }
            is PassViewHolder -> {
                // The third argument is the banner label chosen by comparing the row's position
                // with bannerSplitIndex.
                holder.bindPass(
                        viewModel,
                        getItem(position) as TBPass,
                        when {
                            position < bannerSplitIndex -> "TopBanner"
                            else -> "BottomBanner"
                        }
                )
            }
            is TestPassStartsFromViewHolder -> {
                // Uses the same position rule as the pass row above, so both kinds of row agree on
                // which banner a position belongs to.
                holder.bind(
                        viewModel,
                        getItem(position) as TestPassStartsFrom,
                        when {
                            position < bannerSplitIndex -> "TopBanner"
                            else -> "BottomBanner"
                        })
            }
            is PassFaqViewHolder -> {
                holder.bind(
                        viewModel,
                        getItem(position) as PassFAQs
                )
            }
            is PassTitleHeadingViewHolder -> {
                holder.bind(getItem(position) as PassTitleHeading)
            }
            is PassTitleCenterHeadingViewHolder -> {
                holder.bind(getItem(position) as PassTitleCenterHeading)
            }
            is HappyStudentsViewHolder -> {
                // The only holder here that is handed the adapter's context at bind time rather
                // than at creation.
                holder.bind(context, getItem(position) as HappyStudents)
            }
            is ExamsCoveredViewHolder -> {
                holder.bind(getItem(position) as SuperGroup)
            }
            is CoursesWhatWillYouGetViewHolder -> {
                holder.bind(getItem(position) as OnlineCoursesX)
            }
            is MockTestWhatWillYouGetViewHolder -> {
                holder.bind(getItem(position) as MockTest)
            }
            is TBPassViewHolder -> {
                // TBPass maps to the bottom sheet card layout, which is the view type that creates
                // this holder.
                holder.bind(getItem(position) as TBPass)
            }
            is BuyButtonViewHolder -> {
                // The buy button holder already holds tbPassBottomSheetViewModel from creation, so
                // only the item is passed.
                holder.bind(getItem(position) as TBPassBottomSheetCTA)
            }
            is CouponViewHolder -> {
                // As with the buy button, the view model was supplied at creation and only the
                // coupon item is passed.
                holder.bind(getItem(position) as TBPassBottomSheetCoupon)
            }
            is SmartDraveToParentViewHolder -> holder.bind(
                    (getItem(position) as DraveToList).couponList.map { coupon ->
                        Coupon2(coupon.shortDesc?:"", coupon.longDesc, coupon.image, coupon.code, coupon.expiresOn, coupon.isApplied)
                    }.toMutableList(), draveToViewModelV2, draveToViewModelV2,null,"passPage"
            )
        }
    }

    /**
     * Inverse of getItemViewType: each view type is mapped to a holder factory. Layout IDs and the
     * small constants 1 to 3 sit in the same when, so each value must reach exactly one holder
     * class for the casts in onBindViewHolder to hold.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is taken from the parent's context, while many factories are also handed
        // the adapter's own context.
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            // View type 3, which getItemViewType returns only for TalneVikRemainingDaysDataItem.
            proRemainingDaysViewType -> ProRemainingDaysViewHolder.create(inflater, viewGroup)
            com.dornerio.tbapp.R.layout.testbook_pass_must_have_layout -> MustHaveViewHolder.create(inflater,viewGroup)
            com.dornerio.tbapp.R.layout.pass_advance_experience_with -> AdvanceExperienceViewHolder.create(inflater,viewGroup)
            // The referral, notice and heading holders are the ones that also receive the fragment
            // manager from the constructor.
            R.layout.item_referral_strip_component -> ReferralInfoViewHolder.create(context,inflater,viewGroup,fragmentManager)
            com.dornerio.tbapp.R.layout.test_pass_notice_item -> TestPassNoticeViewHolder.create(
                    context,
                    inflater,
                    viewGroup,
                    fragmentManager
            )
            com.dornerio.tbapp.R.layout.passes_heading -> PassHeadingViewHolder.create(
                    context,
                    inflater,
                    viewGroup,
                    fragmentManager,
                    true
            )
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> TestPassStartsFromViewHolder.create(context,inflater,viewGroup,fragmentManager)
            com.dornerio.tbapp.R.layout.test_pass_item -> PassViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.all_courses_course_pass_item-> ValneTroViewHolder.Factory.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.passes_group_pass_item -> PassGroupItemViewHolder.create(context,inflater,viewGroup)
            // View type 1, paired with ActiveGlobalPasses; this factory needs only the parent.
            activeGlobalPassViewType -> ActiveGlobalPassViewHolder.create(viewGroup)
            com.dornerio.tbapp.R.layout.passes_coupon_item -> PassCouponViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.passes_whats_included_title_item -> WhatsIncludedTitleViewHolder.create(context,inflater,viewGroup)
            // The FAQ layout comes from the base_course module's R, which is the same value
            // getItemViewType returns for PassFAQs.
            com.dornerio.tbapp.base_course.R.layout.passes_faq -> PassFaqViewHolder.create(inflater,viewGroup)
            com.dornerio.tbapp.R.layout.passes_title -> PassTitleViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.passes_how_it_works_items -> HowItWorksViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.new_testbook_pass_heading_combo -> PassHeadingComboViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.new_testbbook_pass_center_heading_layout -> PassTitleCenterHeadingViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.new_testbook_pass_heading_layout -> PassTitleHeadingViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.our_happy_faces_list_layout -> HappyStudentsViewHolder.Factory.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.item_exams_covered_list -> ExamsCoveredViewHolder.Factory.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.item_courses_what_will_you_get -> CoursesWhatWillYouGetViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.item_mock_tests_what_will_you_get -> MockTestWhatWillYouGetViewHolder.create(context,inflater,viewGroup)
            com.dornerio.tbapp.R.layout.item_pass_page_heading -> PageTitleViewHolder.create(viewGroup)
            // These three holders receive tbPassBottomSheetViewModel here, which is why their bind
            // calls pass only the item.
            com.dornerio.tbapp.payment.R.layout.tb_pass_bottomsheet_item_card_new -> TBPassViewHolder.create(inflater, viewGroup, tbPassBottomSheetViewModel)
            com.dornerio.tbapp.base_pass.R.layout.course_pass_item_buy_button -> BuyButtonViewHolder.create(inflater, viewGroup, tbPassBottomSheetViewModel)
            com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode -> CouponViewHolder.create(inflater, viewGroup, tbPassBottomSheetViewModel)
            // This holder is created with the bottom sheet view model, while onBindViewHolder
            // passes draveToViewModelV2 on each bind.
            R.layout.smart_dynamic_coupon_parent_layout -> SmartDraveToParentViewHolder.create(
                    inflater, viewGroup, tbPassBottomSheetViewModel, null
            )
            else -> when (viewType) {
                // View type 2 is paired with RecommendedGlobalPass. Every other value, including
                // the 0 fallback, gets an EmptyItemViewHolder, so an unknown item still produces a
                // holder instead of failing.
                recommendedGlobalPassViewType -> RecommendedGlobalPassViewHolder.create(viewGroup)
                else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(viewGroup)
            }
        }
    }
}
