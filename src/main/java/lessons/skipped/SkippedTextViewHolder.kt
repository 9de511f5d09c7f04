package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import lesson.ui.LessonsExploreViewModel
import android.widget.TextView

/**
 * A text row of the lesson's pop-up list, drawn with the row's text appearance and margins. [viewListener]
 * is the screen's shared lesson view model; the row itself carries no action.
 */
class SkippedTextViewHolder(
    itemView: View,
    private val viewListener: LessonsExploreViewModel?
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: StyleableViewModel) {
        val textView = itemView.findViewById<TextView>(R.id.w3_styleable_tv)
        textView.text = item.content
        StyleableRows.applyStyle(textView, item.style)
        StyleableRows.applyMargins(textView, item.margins)
    }

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_text_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewListener: LessonsExploreViewModel?
        ): SkippedTextViewHolder = SkippedTextViewHolder(inflater.inflate(layoutRes, parent, false), viewListener)
    }
}
