/*
 * Builds and fills the demo title row. create inflates the row layout and passes the listener to
 * the holder. bind must run each time the row shows an item, since it sets both the title and
 * whether the row reacts to taps.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.select.R
import course.lesson.viewholder.CourseDemoEventListener

/**
 * The title row above a course's free demo classes. With [FreeDemoTitle.showViewAll] a tap on the
 * row opens all demo classes through the listener.
 */
class FreeDemoTitleViewHolder(
    view: View,
    private val listener: CourseDemoEventListener?
) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.free_demo_title_tv)

    fun bind(item: FreeDemoTitle) {
        titleTv.setText(item.title)
        if (item.showViewAll) {
            itemView.setOnClickListener { listener?.onViewAllClicked() }
        } else {
            // A recycled row may still hold the view-all handler of an earlier item, so it is
            // cleared here; otherwise a row without view-all would still open all demo classes.
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        val layoutRes = R.layout.item_free_demo_title

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: CourseDemoEventListener?
        ): FreeDemoTitleViewHolder =
            FreeDemoTitleViewHolder(inflater.inflate(layoutRes, parent, false), listener)
    }
}
