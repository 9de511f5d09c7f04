/*
 * Lists every question of a practice response as one text line under a bold header, inside the
 * holder's root view. Each bind clears the root and rebuilds all lines, and a question helper
 * decides the state shown for each question.
 */
package app.course.analysis

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.AnalysisYourAnswersBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.practice.viewTypes.CytaNoAnalysisYourAnswersViewType
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import cytano.CytaNoViewModel

/** "Your answers" of a practice analysis: each question's number and the state the student left it in. */
class AnalysisYourAnswersViewHolder(
    private val context: Context,
    private val binding: AnalysisYourAnswersBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder and reused by every bind.
     */
    private val util = CytaNoQuestionUtil()

    fun bind(viewModel: CytaNoViewModel, item: CytaNoAnalysisYourAnswersViewType) {
        val container = binding.root as ViewGroup
        container.removeAllViews()
        container.addAnalysisLine(context.getString(R.string.analysis_your_answers), bold = true)
        // The index starts at zero, so the third question prints as Q3. The state's name is
        // lowercased and then capitalised, so a state named WRONG shows as Wrong.
        item.practiceResponses.questionsResponse.cytaNoQuestions.forEachIndexed { index, question ->
            val state = util.getQuestionState(question, question.showQuestionInEnglish.value)
            container.addAnalysisLine("Q${index + 1}  ${state.name.lowercase().replaceFirstChar { it.uppercase() }}")
        }
    }
}
