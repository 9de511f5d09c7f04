/*
 * Shows one section title row. create inflates the title layout into the parent without attaching
 * it, and bind copies the model's title into the row's single text view.
 */
package app.masterclass.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTitleHolderModel

/** A section title of the video screen's list. */
class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Found once when the holder is built, so each bind only replaces the text.
     */
    private val titleTv: TextView = itemView.findViewById(R.id.mcVideoTitleTv)

    fun bind(item: MasterclassVideoTitleHolderModel) {
        titleTv.text = item.title
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TitleViewHolder =
            TitleViewHolder(inflater.inflate(R.layout.item_masterclass_video_title, parent, false))
    }
}
