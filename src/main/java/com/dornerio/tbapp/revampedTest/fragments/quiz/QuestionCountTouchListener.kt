package com.dornerio.tbapp.revampedTest.fragments.quiz

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails

/**
 * A touch on the quiz's attempted/maximum counter explains it: how many questions are answered and
 * how many of the section's questions may be attempted. The touch is still passed to the view.
 */
class QuestionCountTouchListener(
    private val anchorView: View,
    private val section: GenericSectionDetails?,
    private val fragment: TestTypeQuizAttemptViewPagerFragment
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            section?.let {
                ToastUtils.showToast(
                    fragment.requireContext(),
                    "• " + it.attemptedList.size + " Qs. Answered\n• You can attempt any " +
                        it.maxAttemptableCount + " Qs. out of " + it.totalQuestions + " Qs."
                )
            }
        }
        return view?.onTouchEvent(event) ?: true
    }
}
