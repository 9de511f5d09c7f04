/*
 * A row holder that finds its two text views once, when created, and refills them on each bind.
 * The companion inflates the row layout unattached for a parent and exposes its id.
 */
package savedquestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionActivityParams
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity

/**
 * A saved question row: the question text and where it came from. A tap opens the question in the
 * saved questions pager.
 */
class SavedQuestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.saved_question_title_tv)
    private val subtitleTv: TextView = view.findViewById(R.id.saved_question_subtitle_tv)

    fun bind(data: SavedSubjectQuestionData, position: Int) {
        // The title is parsed as HTML in compact mode, so markup such as <b>x</b> shows as bold
        // text rather than as tags.
        titleTv.text = HtmlCompat.fromHtml(data.title, HtmlCompat.FROM_HTML_MODE_COMPACT)
        subtitleTv.text = data.subTitle
        // An empty subtitle is hidden instead of leaving a blank line.
        subtitleTv.visibility = if (data.subTitle.isEmpty()) View.GONE else View.VISIBLE
        // Set on every bind and replacing the old listener, so a recycled row opens the saved
        // question list of its current item.
        itemView.setDebouncedClickListener {
            SavedQuestionsActivity.start(
                itemView.context,
                SavedQuestionActivityParams(
                    openQuestionViewPager = true,
                    savedQuestionListData = data.savedQuestionListData
                )
            )
        }
    }

    companion object {
        /** The layout id doubles as the adapter view type. */
        val layoutId = R.layout.item_saved_question_row

        /**
         * Returns the same value as layoutId.
         */
        fun getLayout(): Int = layoutId

        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            SavedQuestionViewHolder(inflater.inflate(layoutId, parent, false))
    }
}
