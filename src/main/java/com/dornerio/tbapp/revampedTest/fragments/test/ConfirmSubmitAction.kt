/*
 * Handles a submit tap during a test attempt. If the current question is numerical, its answer is
 * saved under the current question id, along with the network state, and the keyboard is hidden.
 * When the network is available, a confirmation dialog is shown with the submit_test flag set to
 * true. When offline, the section is submitted at once.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import android.view.View
import android.os.Bundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.revampedTest.submitResumeTest.TestAttemptDetailsConfirmationFragment

class ConfirmSubmitAction(private val fragment: TestTypeTestAttemptViewPagerFragment) :
    (View) -> Unit {

    override fun invoke(view: View) {
        val question = fragment.sharedViewModel.getQuestionDetails(fragment.sharedViewModel.getCurrentQuestionId())
        if (question?.isNumerical == true) {
            val isConnected = NetworkUtils.isNetworkAvailable(fragment.context);
            val questionId = fragment.sharedViewModel.getCurrentQuestionId()
            fragment.sharedViewModel.updateQuestionAnswer(
                questionId,
                isConnected
            )
            fragment.activity?.let { it -> fragment.hideKeyboard(it) }
        }
        // The network is checked again here because isConnected is only set for numerical
        // questions.
        if (NetworkUtils.isNetworkAvailable(fragment.requireContext()))
            // The pager's current item must be a valid index into visibleQuestionIds. No dialog is
            // shown if that question has no details.
            fragment.sharedViewModel.getQuestionDetails(fragment.visibleQuestionIds[fragment.binding.testVp.currentItem])
                ?.run {
                    val sectionNumber = sectionNumber
                    fragment.run {
                        val bundle = Bundle()
                        bundle.putBoolean("submit_test", true)
                        TestAttemptDetailsConfirmationFragment.newInstance(bundle)
                            .show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
                    }
                }
        else
            fragment.submitSection()
    }

}
