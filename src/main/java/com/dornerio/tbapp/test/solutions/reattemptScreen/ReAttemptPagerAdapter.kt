/*
 * Serves pageCount pages, each a fresh ReAttemptQuestionFragment built from its position and the
 * same listener, actions object and re-attempt data.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dornerio.tbapp.base_question.QuestionActions
import com.dornerio.tbapp.base_question.QuestionListener
import com.dornerio.tbapp.models.tests.questionReAttempt.QuestionReAttemptData

class ReAttemptPagerAdapter(
    fragmentManager: FragmentManager,
    private val pageCount: Int,
    private val testQuestionsPage: QuestionListener,
    private val reattemptTestQuestionPage: QuestionActions,
    private val data: QuestionReAttemptData
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return pageCount
    }

    /**
     * The pager calls this when it needs a page; the position is the only argument that differs
     * between pages.
     */
    override fun getItem(position: Int): Fragment {
        return ReAttemptQuestionFragment.create(position, testQuestionsPage, reattemptTestQuestionPage, data)
    }
}
