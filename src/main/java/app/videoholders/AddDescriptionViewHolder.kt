/*
 * Renders a lesson description as styled text in a RecyclerView row. The text view is looked up
 * once when the holder is made. bind converts the HTML on each call in compact mode, which
 * separates block elements with single line breaks.
 */
package app.videoholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem

/** The lesson's description under the video (the server sends it as HTML). */
class AddDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val descriptionTv: TextView = itemView.findViewById(R.id.mcDescriptionTv)

    fun bind(item: AddDescriptionItem) {
        descriptionTv.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): AddDescriptionViewHolder =
            AddDescriptionViewHolder(inflater.inflate(R.layout.item_masterclass_video_description, parent, false))
    }
}
