package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import lesson.ui.LessonsExploreViewModel
import com.google.android.material.button.MaterialButton

/**
 * A button row of the lesson's pop-up list, drawn with the row's text appearance and margins. [viewListener]
 * is the screen's shared lesson view model; the row itself carries no action.
 */
class SkippedButtonViewHolder(
    itemView: View,
    private val viewListener: LessonsExploreViewModel?
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: StyleableViewModel) {
        val button = itemView.findViewById<MaterialButton>(R.id.w3_styleable_btn)
        button.text = item.content
        StyleableRows.applyStyle(button, item.style)
        StyleableRows.applyMargins(button, item.margins)
    }

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_button_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewListener: LessonsExploreViewModel?
        ): SkippedButtonViewHolder = SkippedButtonViewHolder(inflater.inflate(layoutRes, parent, false), viewListener)
    }
}
