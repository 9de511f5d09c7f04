/*
 * Shows the repository's mixed item list in a RecyclerView, with a subtitle row or a question row
 * for each item. getItemViewType returns a layout id, and onCreateViewHolder maps that id back to
 * a holder. onBindViewHolder hands the view model to question rows so their choices reach it.
 */
package scholarship.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import holders.QuestionViewHolder
import holders.SubtitleViewHolder
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.scholarship_module.R

class SurveyAdapter(
    private val scholarshipSurveyViewModel: ScholarshipSurveyViewModel
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The holder's class is fixed by the view type, so each item reaches only a holder made for
     * its type and the cast matches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i)
        if (holder is SubtitleViewHolder)
            holder.bind(item as ScholarshipSurveySubtitleItem)
        else if (holder is QuestionViewHolder)
            holder.bind(item as Question, scholarshipSurveyViewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.scholarship_test_successful_text_item -> SubtitleViewHolder.create(
                inflater,
                parent
            )
            R.layout.scholarship_test_successful_question_item -> QuestionViewHolder.create(
                inflater,
                parent
            )
            else -> {
                null
            }
        }!!

    }

    /**
     * Layout ids serve as view types. An item of neither type gets 0, which matches no branch in
     * onCreateViewHolder.
     */
    override fun getItemViewType(i: Int): Int {
        super.getItemViewType(i)
        val obj = getItem(i)

        return when {
            obj is ScholarshipSurveySubtitleItem -> R.layout.scholarship_test_successful_text_item
            obj is Question -> R.layout.scholarship_test_successful_question_item
            else -> 0
        }

    }
}
