/*
 * Shows the top bar row. create inflates the bar layout, and bind sets its visibility, fills the
 * title and author, and makes a tap hand the title to the listener.
 */
package app.masterclass.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.StringCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoTopBarItem

/** The lesson's title and author above the list; a tap asks [StringCallback] to reload the lesson. */
class TopBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleTv: TextView = itemView.findViewById(R.id.mcTopBarTitleTv)
    private val authorTv: TextView = itemView.findViewById(R.id.mcTopBarAuthorTv)

    fun bind(item: MasterclassVideoTopBarItem, listener: StringCallback) {
        // A hidden row is still bound, so a recycled row appears again as soon as it gets an item
        // marked visible.
        itemView.visibility = if (item.isVisible) View.VISIBLE else View.GONE
        titleTv.text = item.title.orEmpty()
        authorTv.text = item.author.orEmpty()
        // A null or empty author hides the author line.
        authorTv.visibility = if (item.author.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The title is passed as an empty string when it is null.
        itemView.setOnClickListener { listener.onResult(item.title.orEmpty()) }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TopBarViewHolder =
            TopBarViewHolder(inflater.inflate(R.layout.item_masterclass_video_top_bar, parent, false))
    }
}
