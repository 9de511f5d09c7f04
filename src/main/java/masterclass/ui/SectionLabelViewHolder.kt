package masterclass.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import masterclass.SectionLabelName

/**
 * A section heading row: the heading, the live text beside it and a "view all" link that runs the
 * label's listener.
 */
class SectionLabelViewHolder(
    private val context: Context,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val headingTv: TextView = view.findViewById(R.id.section_heading_tv)
    private val liveTv: TextView = view.findViewById(R.id.section_live_tv)
    private val viewAllTv: TextView = view.findViewById(R.id.section_view_all_tv)

    fun bind(data: SectionLabelName) {
        headingTv.text = context.getString(data.heading)
        liveTv.text = context.getString(data.liveText)
        viewAllTv.text = context.getString(data.viewAll)
        viewAllTv.setOnClickListener(data.listener)
    }

    companion object {
        /** The layout id doubles as the adapter view type. */
        val layoutRes = R.layout.item_section_label
        val viewType get() = layoutRes

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup) =
            SectionLabelViewHolder(context, inflater.inflate(layoutRes, parent, false))
    }
}
