/*
 * Click handler that moves the test pager forward from the question at the given position. For a
 * numerical question, the answer is saved first, along with the current network state, and the
 * keyboard is hidden. If the next visible question has the same section number, the pager opens
 * that question. Otherwise, including at the last question, the tab for the current section number
 * is selected.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.view.View
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.network.NetworkUtils

class AdvanceSectionAction(
    private val fragment: TestTypeTestAttemptViewPagerFragment,
    private val position: Int,
    private val answerId: String,
    private val questionDetails: QuestionDetails?
) : (View) -> Unit {


    override fun invoke(view: View) {
        // A missing question id or missing details count as non-numerical, so no answer is saved.
        val isNumerical = fragment.visibleQuestionIds.getOrNull(position)?.let { fragmentVisibleQuestionId ->
            fragment.sharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.isNumerical
        } ?: false ?: false;
        if (isNumerical) {
            fragment.sharedViewModel.updateQuestionAnswer(
                answerId, NetworkUtils.isNetworkAvailable(fragment.context))
            fragment.activity?.let { it -> fragment.hideKeyboard(it) }
        }
        // Move to the next question only while it stays in the same section
        if (position + 1 < fragment.visibleQuestionIds.size) {
            val currentSectionNumber = fragment.visibleQuestionIds.getOrNull(position)?.let { fragmentVisibleQuestionId ->
                fragment.sharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.sectionNumber
            };
            val nextSectionNumber = fragment.visibleQuestionIds.getOrNull(position + 1)?.let { fragmentVisibleQuestionId ->
                fragment.sharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.sectionNumber
            };
            // If details are missing for both ids, both section numbers are null and compare
            // equal, so the pager still advances.
            if (currentSectionNumber == nextSectionNumber) {
                fragment.run {
                    val i = position + 1
                    // If there is no next id, an empty id is looked up, and nextDetails may be
                    // null.
                    val nextDetails = sharedViewModel.getQuestionDetails(fragment.visibleQuestionIds.getOrNull(position + 1) ?: "")
                    // The flag is true only when the next question has details and its sSSNo
                    // matches that of the questionDetails passed in.
                    selectQuestionPage(
                        i,
                        nextDetails != null && questionDetails?.sSSNo == nextDetails.sSSNo
                    )
                }
                return
            }
        }
        fragment.visibleQuestionIds.getOrNull(position)?.let { fragmentVisibleQuestionId ->
            fragment.sharedViewModel.getQuestionDetails(fragmentVisibleQuestionId)?.sectionNumber
        }?.let { sectionNumber ->
            fragment.run {
                // For example, section number 2 selects the tab at index 2. If getTabAt returns
                // null, the tab selection stays as it is.
                binding.sectionTabs.getTabAt(
                    sectionNumber
                )?.select()
            }
        }
    }

}
