/*
 * Binds a section title row by finding its views by id: title text and text appearance come from
 * the item, and an optional call-to-action label is given as a string resource id.
 */
package app.course.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

/**
 * A section title row (exam_item_section_title): the title in the item's text style, and its
 * call to action text when it has one.
 */
class SectionTitleViewHolder(
    private val context: Context,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val titleTv: TextView = view.findViewById(R.id.title_tv)
    private val ctaTv: TextView = view.findViewById(R.id.cta_tv)

    fun bind(item: SectionTitleViewType2) {
        titleTv.text = item.getTitle(context)
        titleTv.setTextAppearance(item.style)
        val cta = item.cta
        // Null and -1 both mean no call to action; any other value goes to setText as a string
        // resource id.
        if (cta != null && cta != -1) {
            ctaTv.setText(cta)
            ctaTv.visibility = View.VISIBLE
        } else {
            ctaTv.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Inflated without attaching, since RecyclerView adds the view itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SectionTitleViewHolder =
            SectionTitleViewHolder(context, inflater.inflate(R.layout.exam_item_section_title, parent, false))
    }
}
