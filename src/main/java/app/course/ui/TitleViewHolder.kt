/*
 * Binds a section title row by writing the TitleItem's title, resolved with the root view's
 * context, into the one text view. Nothing else is set.
 */
package app.course.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding6.TitleDalteViaBinding
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.ui.R

class TitleViewHolder(private val binding: TitleDalteViaBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: TitleItem) {
        binding.titleTv.text = item.getTitleString(binding.root.context)
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_title_super_course_dashboard
    }
}
