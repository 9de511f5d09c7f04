package holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.scholarship_module.R
import scholarship.survey.ScholarshipSurveyViewModel

/**
 * One survey question: its title and one radio button per option; choosing an option records it
 * as the question's single answer in the view model.
 */
class QuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.survey_question_tv)
    private val options: RadioGroup = itemView.findViewById(R.id.survey_options_rg)

    fun bind(item: Question, viewModel: ScholarshipSurveyViewModel) {
        title.text = item.title
        options.setOnCheckedChangeListener(null)
        options.removeAllViews()
        item.options.orEmpty().forEach { option ->
            // Options arrive as plain JSON objects: {"id": ..., "option": ...} as in the feedback forms.
            val map = option as? Map<*, *> ?: return@forEach
            val oid = map["id"]?.toString() ?: return@forEach
            val button = RadioButton(itemView.context)
            button.id = View.generateViewId()
            button.text = (map["option"] ?: map["title"] ?: "").toString()
            button.tag = oid
            options.addView(button)
        }
        options.setOnCheckedChangeListener { group, checkedId ->
            val oid = group.findViewById<RadioButton>(checkedId)?.tag as? String ?: return@setOnCheckedChangeListener
            viewModel.updateAnswer(item.qid, oid)
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): QuestionViewHolder =
            QuestionViewHolder(inflater.inflate(R.layout.scholarship_test_successful_question_item, parent, false))
    }
}
