package com.dornerio.tbapp.revampedTest.fragments.test

import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.network.NetworkUtils
import kotlin.jvm.internal.Ref

class AdvanceSectionAction(
    private val fragment: TestTypeTestAttemptViewPagerFragment,
    private val position: Int,
    private val answerId: Ref.ObjectRef<String>,
    private val questionDetails: Ref.ObjectRef<QuestionDetails>
) : () -> Unit {


    override fun invoke() {
        // A missing id at position or missing details count as not numerical.
        val isNumerical = fragment.visibleQuestionIds.getOrNull(position)?.let { fragmentVisibleQuestionId ->
            fragment.testAttemptSharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.isNumerical
        } ?: false ?: false;
        if (isNumerical) {
            fragment.testAttemptSharedViewModel.updateQuestionAnswer(
                answerId.element, NetworkUtils.isNetworkAvailable(fragment.context))
            fragment.activity?.let { it -> fragment.hideKeyboard(it) }
        }
        // Move to the next question only while it stays in the same section
        if (position + 1 < fragment.visibleQuestionIds.size) {
            val currentSectionNumber = fragment.visibleQuestionIds.getOrNull(position)?.let { fragmentVisibleQuestionId ->
                fragment.testAttemptSharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.sectionNumber
            };
            val nextSectionNumber = fragment.visibleQuestionIds.getOrNull(position + 1)?.let { fragmentVisibleQuestionId ->
                fragment.testAttemptSharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.sectionNumber
            };
            if (currentSectionNumber == nextSectionNumber) {
                fragment.run {
                    val i = position + 1
                    // The second flag is true only when the next question shares sSSNo with the
                    // current one; an empty id just yields no details.
                    val nextDetails = testAttemptSharedViewModel.getQuestionDetails(fragment.visibleQuestionIds.getOrNull(position + 1) ?: "")
                    selectQuestionPageFromFragment(
                        i,
                        nextDetails != null && questionDetails.element.sSSNo == nextDetails.sSSNo
                    )
                }
                return
            }
        }
        // At a section boundary or the last question, the current section's tab is selected;
        // getTabAt returns null when sectionNumber is out of range, so nothing happens.
        fragment.visibleQuestionIds.getOrNull(position)?.let { fragmentVisibleQuestionId ->
            fragment.testAttemptSharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.sectionNumber
        }?.let { sectionNumber ->
            fragment.run {
                binding.tabLayout.getTabAt(
                    sectionNumber
                )?.select()
            }
        }
    }

}
