/*
 * A quick-access row holder that finds its title and subtitle views once and fills them from an
 * ExamQuickAccessItemViewType on each bind. Holders are made through the single Factory instance
 * in the companion.
 */
package examquickaccess

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.ExamQuickAccessItemViewType

/** Shows an ExamQuickAccessItemViewType row: its title, and the line under it (hidden when empty). */
class ExamQuickAccessViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The exam_quick_access layout must contain both ids. A missing id leaves null, which these
     * non-null properties reject by throwing at construction.
     */
    private val titleView: TextView = view.findViewById(R.id.promotionTitleTv)
    private val subtitleView: TextView = view.findViewById(R.id.promotionSubtitleTv)

    companion object {
        val factory = Factory()
    }

    fun bind(item: ExamQuickAccessItemViewType) {
        titleView.text = item.title
        subtitleView.text = item.subtitle
        // Both visibility states are assigned, so a recycled row never keeps a hidden subtitle
        // from an earlier item that had an empty one.
        subtitleView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    class Factory {
        /**
         * Inflates the layout unattached, because the RecyclerView adds it. The holder finds its
         * text views from that inflated view.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ExamQuickAccessViewHolder =
            ExamQuickAccessViewHolder(inflater.inflate(R.layout.exam_quick_access, parent, false))
    }
}
