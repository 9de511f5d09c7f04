/*
 * Pages through saved questions with one SavedSubjectQuestionDescriptionFragment per position.
 * Each page is built from the same full data list, subject name and two listeners, plus its own
 * position. The number of pages is the count given to the constructor, whatever the size of data.
 */
package saved.questions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.dornerio.tbapp.base_question.QuestionActions
import com.dornerio.tbapp.base_question.QuestionListener
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments.SavedSubjectQuestionDescriptionFragment

class SavedQuestionsPagerAdapter(
    fragmentManager: FragmentManager,
    private val count: Int,
    private val testQuestionsPage: QuestionListener,
    private val reattemptTestQuestionPage: QuestionActions,
    private val data: List<SavedQuestionListData>,
    private val subjectName: String
) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * A new fragment is created each time the pager asks for this position.
     */
    override fun getItem(position: Int): Fragment {
        return SavedSubjectQuestionDescriptionFragment.create(
            position = position,
            testQuestionPage = testQuestionsPage,
            reattemptTestQuestionPage = reattemptTestQuestionPage,
            data = data,
            subjectName = subjectName
        )
    }

    override fun getCount(): Int {
        return count
    }
}
