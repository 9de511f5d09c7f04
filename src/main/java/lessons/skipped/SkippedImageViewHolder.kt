package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.StyleableViewModel
import lesson.ui.LessonsExploreViewModel
import android.widget.ImageView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/**
 * An image row of the lesson's pop-up list: the image at the row's URL, with the row's margins. [viewListener]
 * is the screen's shared lesson view model; the row itself carries no action.
 */
class SkippedImageViewHolder(
    itemView: View,
    private val viewListener: LessonsExploreViewModel?
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: StyleableViewModel) {
        val imageView = itemView.findViewById<ImageView>(R.id.w3_styleable_iv)
        ToolbarUtils.loadImage(itemView.context, imageView, item.content, null)
        StyleableRows.applyMargins(imageView, item.margins)
    }

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_image_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewListener: LessonsExploreViewModel?
        ): SkippedImageViewHolder = SkippedImageViewHolder(inflater.inflate(layoutRes, parent, false), viewListener)
    }
}
