package viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionDate

/** A heading row of the saved questions list: a month, or a section title. */
class QuestionDateViewHolder(
    private val textView: TextView
) : RecyclerView.ViewHolder(textView) {

    fun bind(data: SavedSubjectQuestionDate) {
        textView.text = data.date
    }

    companion object {
        /** The layout id doubles as the adapter view type. */
        fun getLayout(): Int = R.layout.item_saved_question_date

        fun create(inflater: LayoutInflater, parent: ViewGroup) = QuestionDateViewHolder(
            inflater.inflate(R.layout.item_saved_question_date, parent, false) as TextView
        )
    }
}
