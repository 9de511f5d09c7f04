/*
 * Builds and fills the row of a video lesson left in a lesson: create inflates the video row
 * layout without attaching it to parent, and bind hands the video to SkippedEntityRows.
 */
package lessons.skipped

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType

/** A video left in the lesson: its title and duration; a tap opens it. */
class VideoLessonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Unlike the other rows, the details line here is the video's duration, and the title comes
     * from the item's getTitle property.
     */
    fun bind(listener: WeltaRioListener, item: VideoLessonItemViewType) {
        SkippedEntityRows.bind(itemView, item.getTitle, item.duration, item.selvoLiaModuleBundle, listener)
    }

    companion object Factory {
        val factory: Factory get() = this

        val layoutRes: Int = R.layout.w3_skipped_video_item

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): VideoLessonViewHolder =
            VideoLessonViewHolder(inflater.inflate(layoutRes, parent, false))
    }
}
