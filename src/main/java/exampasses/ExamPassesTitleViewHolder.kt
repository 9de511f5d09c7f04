/*
 * Holds a title row of the exam passes list. It finds its two text views once when built and
 * refills them on every bind. Its companion keeps one Factory that inflates the row.
 */
package exampasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesTitleHeader

/** Shows an ExamPassesTitleHeader row: its title, and the line under it (hidden when empty). */
class ExamPassesTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The exam_pass_title_item layout must contain both ids, or assigning the null result to these
     * non-null properties throws when the holder is built.
     */
    private val titleView: TextView = view.findViewById(R.id.promotionTitleTv)
    private val subtitleView: TextView = view.findViewById(R.id.promotionSubtitleTv)

    companion object {
        val factory = Factory()
    }

    fun bind(item: ExamPassesTitleHeader) {
        titleView.text = item.title
        subtitleView.text = item.subtitle
        // Visibility is set both ways on every bind, so a subtitle hidden on a recycled view
        // reappears when the new item has one.
        subtitleView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    class Factory {
        /**
         * Inflated unattached, because RecyclerView attaches the view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ExamPassesTitleViewHolder =
            ExamPassesTitleViewHolder(inflater.inflate(R.layout.exam_pass_title_item, parent, false))
    }
}
