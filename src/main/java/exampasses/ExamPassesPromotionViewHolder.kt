/*
 * A RecyclerView holder that looks up its two text views once, in the constructor, and fills them
 * on each bind. The Factory kept in the companion inflates the layout for the holder.
 */
package exampasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examPasses.ExamPassesPromotion

/** Shows an ExamPassesPromotion row: its title, and the line under it (hidden when empty). */
class ExamPassesPromotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The inflated layout must contain both ids. Otherwise findViewById yields null, and assigning
     * it to these non-null properties throws while the holder is being built.
     */
    private val titleView: TextView = view.findViewById(R.id.promotionTitleTv)
    private val subtitleView: TextView = view.findViewById(R.id.promotionSubtitleTv)

    companion object {
        val factory = Factory()
    }

    fun bind(item: ExamPassesPromotion) {
        titleView.text = item.title
        subtitleView.text = item.subtitle
        // Visibility is set in both branches, so a recycled view that was hidden for one row shows
        // again for the next row that has a subtitle.
        subtitleView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    class Factory {
        /**
         * Inflated without attaching, because RecyclerView attaches the holder's view.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): ExamPassesPromotionViewHolder =
            ExamPassesPromotionViewHolder(inflater.inflate(R.layout.exam_pass_video_test_item, parent, false))
    }
}
