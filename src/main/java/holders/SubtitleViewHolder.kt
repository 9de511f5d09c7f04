/*
 * Builds and fills the survey's subtitle row, showing the subtitle of the item it is bound to.
 */
package holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import com.dornerio.tbapp.scholarship_module.R

/** The subtitle row of the scholarship survey list. */
class SubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder, so a recycled row only needs its text reset.
     */
    private val subtitle: TextView = itemView.findViewById(R.id.survey_subtitle_tv)

    fun bind(item: ScholarshipSurveySubtitleItem) {
        // Every bind overwrites the text, so a reused row never keeps an earlier item's subtitle.
        subtitle.setText(item.subtitle)
    }

    companion object {
        /**
         * Inflates without attaching to the parent; RecyclerView attaches the view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SubtitleViewHolder =
            SubtitleViewHolder(inflater.inflate(R.layout.scholarship_test_successful_text_item, parent, false))
    }
}
