/*
 * Configures the question tab strip. It supplies the tab item layout, and on a tab click it looks
 * up the question at that position and binds its number into the tab's text view.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.view.View
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.customviews.CytaNoQuestionsTabsRecyclerView
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import questiontabs.QuestionNumberBinder

class QuestionTabClickHandler(
    private val responses: CytaNoResponses,
    private val fragment: CytaNoFragment
) : CytaNoQuestionsTabsRecyclerView.TabItemConfig {

    override fun getLayoutId(): Int = R.layout.tabs_custom_layout

    /**
     * Always reports the click as handled by returning true. If no question is found for the
     * position, the tab text is left as it was.
     */
    override fun onTabClick(view: View, position: Int): Boolean {
        val tabText = view.findViewById<View>(R.id.textTabs) as TextView
        // With an active filter the position refers to the filtered question list
        val question = if (responses.filterCount > 0) {
            fragment.getQuestion(position)
        } else {
            fragment.getQuestionAt(position)
        }
        question?.run {
            // Binding needs the fragment's context, subject id and question util, so the fragment
            // must still be attached when a tab is clicked.
            QuestionNumberBinder.bind(
                fragment.requireContext(),
                tabText,
                this,
                fragment.getSubjectId(),
                fragment.getQuestionUtil()
            )
        }
        return true
    }
}
