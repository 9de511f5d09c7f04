/*
 * Binds one tab view for each position. It picks the question list by whether a filter is active,
 * writes that question's number, colours the background by the question's state and dims tabs that
 * are not selected.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView

/**
 * The practice's question tabs: one numbered tab per page (the filtered questions while a filter
 * is on), coloured by the question's state; the selected tab stands out by its full opacity.
 */
class QuestionTabCustomLayout(
    private val responses: CytaNoResponses,
    private val fragment: CytaNoFragment
) : TestQuestionsTabsRecyclerView.CustomLayout {

    override fun getLayoutId(): Int = R.layout.practice_question_tab

    override fun bindView(view: View?, position: Int): Boolean {
        val textView = view?.findViewById<TextView>(R.id.practice_tab_text) ?: return false
        // When filterCount is above zero the positions index the filtered list, so tab 0 is the
        // first filtered question and not necessarily question 1.
        val questions = if (responses.filterCount > 0) responses.filteredQuestionsResponse
        else responses.questionsResponse.cytaNoQuestions
        // A position past the end of the list, like a view without the text view, returns false
        // and leaves the tab unbound.
        val question = questions.getOrNull(position) ?: return false
        textView.text = question.questionNumber.toString()
        // Any state other than the four listed, null included, gets the unseen colour.
        val color = when (question.cytaNoQuestionState) {
            CytaNoQuestionState.CORRECT -> R.color.practice_tab_correct
            CytaNoQuestionState.PARTIAL -> R.color.practice_tab_partial
            CytaNoQuestionState.WRONG -> R.color.practice_tab_wrong
            CytaNoQuestionState.SKIPPED -> R.color.practice_tab_skipped
            else -> R.color.practice_tab_unseen
        }
        textView.setBackgroundColor(ContextCompat.getColor(textView.context, color))
        textView.alpha = if (view.isSelected) 1f else 0.6f
        return true
    }
}
