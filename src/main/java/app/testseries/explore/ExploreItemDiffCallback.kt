/*
 * Tells DiffUtil whether two entries of a mixed-type RecyclerView list are the same item and
 * whether their contents match, by checking that both belong to one model class and then applying
 * that class's rule. Identity comes from an id, title, text or data field or, for single-slot
 * cards such as passes, notices and entry points, from the type alone. List-valued entries
 * (enrolled tests, live panels) are compared element by element through TestSeriesDiffCallback and
 * LivePanelDiffCallback. Pairs whose classes match no branch get false from both methods.
 */
package app.testseries.explore

import androidx.recyclerview.widget.DiffUtil
import app.livepanel.LivePanelDiffCallback
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.HowItWorks
import com.dornerio.tbapp.models.passes.models.TestPassNotice
import com.dornerio.tbapp.models.preparationAnalysis.PreparationAnalysisEntryPointData
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateData
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.examCategories.ListOfTitleCountDescriptionTypeFilter
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.NorreRenEntryPointType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import testseries.adapter.TestSeriesDiffCallback

class ExploreItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Element-level differs used by the EnrolledTests and LivePanelWrapper branches; held as
     * fields so one instance of each serves every comparison.
     */
    private val testSeriesDiffer: TestSeriesDiffCallback = TestSeriesDiffCallback()
    private val livePanelDiffer: LivePanelDiffCallback = LivePanelDiffCallback()

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Stays false unless a branch below matches both items' class; the checks are mostly
        // independent ifs rather than a chain, so a pair whose classes appear in none of them is
        // reported as a different item.
        var result = false
        if (oldItem is PopularTestSeries && newItem is PopularTestSeries) {
            result = oldItem.id == newItem.id
        }

        if (oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard) {
            result = oldItem.text == newItem.text
        }

        if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle) {
            // Any two of these titles count as the same item whatever their fields, and
            // areContentsTheSame also returns true for them, so a diff never rebinds such a title.
            result = true
        }

        if (oldItem is EnrolledExamsSectionTitleViewAllViewType && newItem is EnrolledExamsSectionTitleViewAllViewType) {
            result = oldItem.title == newItem.title
        }

        if (oldItem is YourExamsSectionTitleViewAllViewType && newItem is YourExamsSectionTitleViewAllViewType) {
            result = oldItem.title == newItem.title
        }

        if (oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType) {
            result = oldItem.title == newItem.title
        }

        // These pass cards are matched by type alone, so a changed pass keeps its slot and is
        // rebound only when areContentsTheSame reports a difference.
        if ((oldItem is TBPass && newItem is TBPass) || (oldItem is TestPassStartsFrom && newItem is TestPassStartsFrom) || (oldItem is TestPassCouponItem && newItem is TestPassCouponItem)) {
            result = true
        }

        // For enrolled tests and live panels the first differing element decides
        if (oldItem is EnrolledTests && newItem is EnrolledTests) {
            // A new list shorter than the old one leaves result false without comparing. Example:
            // old [A, B] against new [A, B, C] compares A and B only and is true when both match;
            // old [A, B] against new [A] is false. An empty old list also leaves result false,
            // because the loop never runs.
            if (newItem.testSeries.size >= oldItem.testSeries.size) {
                for (i in 0 until oldItem.testSeries.size) {
                    result = testSeriesDiffer.areItemsTheSame(oldItem.testSeries[i], newItem.testSeries[i])
                    if (!result) break
                }
            }
        } else if (oldItem is LivePanelWrapper && newItem is LivePanelWrapper) {
            if (newItem.livePanelList.size >= oldItem.livePanelList.size) {
                for (i in 0 until oldItem.livePanelList.size) {
                    // Every livePanelList element must be a LivePanelDataWrapper or this cast
                    // throws ClassCastException.
                    result = livePanelDiffer.areItemsTheSame(oldItem.livePanelList[i] as LivePanelDataWrapper, newItem.livePanelList[i] as LivePanelDataWrapper)
                    if (!result) break
                }
            }
        } else if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle) {
            result = true
        }

        if (oldItem is HowItWorks && newItem is HowItWorks) {
            result = true
        }

        if (oldItem is TestCategoryResponse && newItem is TestCategoryResponse) {
            // Identity uses equality of the whole data field, so any change in data makes DiffUtil
            // treat the entry as a removal plus an insertion rather than an in-place update.
            result = oldItem.data == newItem.data
        }

        // && binds tighter than ||, so this reads as two complete same-type checks.
        if (oldItem is TestPassNotice && newItem is TestPassNotice || oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem ) {
            result = true
        }

        if (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) {
            result = oldItem.data == newItem.data
        }

        if (oldItem is QABResponse && newItem is QABResponse) {
            result = true
        }

        if (oldItem is PassPurchaseStateData && newItem is PassPurchaseStateData) {
            result = true
        }

        if (oldItem is NorreRenEntryPointType && newItem is NorreRenEntryPointType) {
            result = true
        }

        if (oldItem is ListOfTitleCountDescriptionTypeFilter && newItem is ListOfTitleCountDescriptionTypeFilter) {
            result = true
        }

        if (oldItem is StateSupergroup && newItem is StateSupergroup) {
            result = true
        }

        if (oldItem is PreparationAnalysisEntryPointData && newItem is PreparationAnalysisEntryPointData) {
            result = true
        }
        return result
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // False is the default for unmatched pairs; DiffUtil only asks this for pairs that
        // areItemsTheSame accepted.
        var result = false

        // Pass content counts as unchanged only when _id and newPricePerMonth match and both
        // passes have isCouponApplied set; two identical passes without a coupon return false and
        // are rebound on every diff.
        if ((oldItem is TBPass && newItem is TBPass) &&
            ((oldItem as TBPass)._id == (newItem as TBPass)._id
                && (oldItem as TBPass).newPricePerMonth == (newItem as TBPass).newPricePerMonth &&
                (oldItem as TBPass).isCouponApplied &&
                (newItem as TBPass).isCouponApplied)) {
            result = true
        }

        if ((oldItem is PopularTestSeries) && (newItem is PopularTestSeries)) {
            // Relies on PopularTestSeries.equals, so content matches exactly when that method says
            // so.
            result = (oldItem as PopularTestSeries?) == (newItem as PopularTestSeries?)
        } else if ((oldItem is TBPass && newItem is TBPass) &&
            ((oldItem as TBPass)._id == (newItem as TBPass)._id
                && (oldItem as TBPass).newPricePerMonth == (newItem as TBPass).newPricePerMonth &&
                (oldItem as TBPass).isCouponApplied &&
                (newItem as TBPass).isCouponApplied)) {
            result = true
        } else if ((oldItem is TestPassStartsFrom)
            && (newItem is TestPassStartsFrom)
            && ((oldItem as TestPassStartsFrom).tbPass._id == (newItem as TestPassStartsFrom).tbPass._id
                && (oldItem as TestPassStartsFrom).tbPass.newPricePerMonth == (newItem as TestPassStartsFrom).tbPass.newPricePerMonth
                &&
                (oldItem as TestPassStartsFrom).tbPass.isCouponApplied
                && (newItem as TestPassStartsFrom).tbPass.isCouponApplied)) {
            // Same rule as for TBPass, applied to the wrapped tbPass.
            result = true
        } else if (oldItem is EnrolledTests
            && newItem is EnrolledTests) {
            // contentEquals compares element by element with equals, so order matters: the same
            // tests in a different order count as changed.
            result = (oldItem as EnrolledTests).testSeries.toTypedArray<TestSeries>()
                .contentEquals(
                (newItem as EnrolledTests).testSeries.toTypedArray<TestSeries>()
            )
        } else if (oldItem is LivePanelWrapper
            && newItem is LivePanelWrapper) {
            result = (oldItem as LivePanelWrapper).livePanelList.toTypedArray()
                .contentEquals(
                (newItem as LivePanelWrapper).livePanelList.toTypedArray()
            )
        } else if (oldItem is TestSeriesExploreSectionTitle && newItem is TestSeriesExploreSectionTitle ||
            (oldItem is EnrolledExamsSectionTitleViewAllViewType && newItem is EnrolledExamsSectionTitleViewAllViewType) ||
            (oldItem is YourExamsSectionTitleViewAllViewType && newItem is YourExamsSectionTitleViewAllViewType) ||
            (oldItem is LivePanelSectionTitleViewType && newItem is LivePanelSectionTitleViewType)) {
            result = true
        } else if (oldItem is HowItWorks
            && newItem is HowItWorks) {
            result = true
        } else if (oldItem is TestCategoryResponse
            && newItem is TestCategoryResponse) {
            // areItemsTheSame already required equal data for this type, so any pair reaching here
            // is treated as unchanged.
            result = true
        } else if (oldItem is TestPassNotice
            && newItem is TestPassNotice
        ) {
            // A notice with no currentTestPass on either side is always reported changed, forcing
            // a rebind; otherwise the two notices are compared with equals.
            if ((oldItem as TestPassNotice).currentTestPass == null ||
                (newItem as TestPassNotice).currentTestPass == null
            ) {
                result = false
            } else {
                result = oldItem == newItem
            }
        } else if (oldItem is TestPassNoticeItem && newItem is TestPassNoticeItem) {
            result = ((oldItem as TestPassNoticeItem).subTitle == (newItem as TestPassNoticeItem).subTitle
                    && (oldItem as TestPassNoticeItem).cta == (newItem as TestPassNoticeItem).cta)
        } else if (oldItem is ViewAttemptedTestCard && newItem is ViewAttemptedTestCard) {
            // text goes through Integer.valueOf before comparing; for String text this parses a
            // base-10 number, so "07" and "7" match, and non-numeric text throws
            // NumberFormatException.
            result = Integer.valueOf((oldItem as ViewAttemptedTestCard).text) == Integer.valueOf((newItem as ViewAttemptedTestCard).text)
        } else if (oldItem is TestPassCouponItem && newItem is TestPassCouponItem) {
            result = (oldItem as TestPassCouponItem).couponCode == (newItem as TestPassCouponItem).couponCode
        } else if (oldItem is ReferralCardResponse && newItem is ReferralCardResponse) {
            // The safe calls turn a missing data or card into null, so two responses both lacking
            // a card compare equal, while a card against none does not.
            result = (oldItem as ReferralCardResponse).data?.card?.id == (newItem as ReferralCardResponse).data?.card?.id
        } else if (oldItem is QABResponse && newItem is QABResponse) {
            result = (oldItem as QABResponse).sequence == (newItem as QABResponse).sequence
        } else if (oldItem is PassPurchaseStateData && newItem is PassPurchaseStateData) {
            // Only showComponent is compared, so changes to other fields of PassPurchaseStateData
            // do not trigger a rebind.
            result = (oldItem as PassPurchaseStateData).showComponent == (newItem as PassPurchaseStateData).showComponent
        } else if (oldItem is NorreRenEntryPointType && newItem is NorreRenEntryPointType) {
            result = true
        } else if (oldItem is ListOfTitleCountDescriptionTypeFilter && newItem is ListOfTitleCountDescriptionTypeFilter) {
            result = (oldItem as ListOfTitleCountDescriptionTypeFilter).listOfTypes == (newItem as ListOfTitleCountDescriptionTypeFilter).listOfTypes
        } else if (oldItem is StateSupergroup && newItem is StateSupergroup) {
            // Either superGroup may be null, and the null array is passed on to contentEquals.
            result = ((oldItem as StateSupergroup).superGroup?.toTypedArray())
                .contentEquals(
                (newItem as StateSupergroup).superGroup?.toTypedArray()
            )
        } else if (oldItem is PreparationAnalysisEntryPointData && newItem is PreparationAnalysisEntryPointData) {
            result = true
        }

        return result
    }
}
