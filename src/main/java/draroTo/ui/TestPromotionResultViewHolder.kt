/*
 * Shows one promotion result row. The two text views are looked up once when the holder is built,
 * and bind sets the title and subtitle. create inflates the row layout with the list as parent but
 * not attached, leaving RecyclerView to add it.
 */
package draroTo.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.events.EventGsonTestsPromotionResponse

/** A result row of the test promotion list: its title, and the line under it (hidden when empty). */
class TestPromotionResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleView: TextView = view.findViewById(R.id.promotionTitleTv)
    private val subtitleView: TextView = view.findViewById(R.id.promotionSubtitleTv)

    fun bind(item: EventGsonTestsPromotionResponse.DataHolder) {
        titleView.text = item.title
        subtitleView.text = item.subtitle
        // GONE removes the line's space. Setting VISIBLE back matters because a recycled holder
        // may still be hidden from an earlier row.
        subtitleView.visibility = if (item.subtitle.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestPromotionResultViewHolder =
            TestPromotionResultViewHolder(inflater.inflate(R.layout.test_promotion_result, parent, false))
    }
}
