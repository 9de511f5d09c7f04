/*
 * Renders a section header row. bind turns the title resource id into text and picks a background
 * from a theme attribute, and create inflates the layout that getLayoutRes reports.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.PageHeaderBinding
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.select.R

class PageHeaderViewHolder(
    private val binding: PageHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(titleData: VelviRaPageComponentTitleInfo) {
        // title is a string resource id rather than text, so getString turns it into the displayed
        // string.
        binding.titleTv.text = itemView.context.getString(titleData.title)

        // Pink is used on the select page and for any course that is not a skill course. Only a
        // skill course shown outside the select page gets green. For example, isForSelectPage true
        // with isSkillCourse true still gives pink.
        if (titleData.isForSelectPage || !titleData.isSkillCourse) {
            binding.titleBg.background = ContextCompat.getDrawable(
                itemView.context, ThemeUtils.resolveAttribute(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.select_component_header_title_pink
                )
            )
        } else {
            val backgroundDrawableId = ThemeUtils.resolveAttribute(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.skill_academy_component_header_title_green
            )
            binding.titleBg.background = ContextCompat.getDrawable(itemView.context, backgroundDrawableId)
        }
    }

    companion object {
        private val layoutRes = R.layout.course_selling_page_header_bg_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): PageHeaderViewHolder {
            val binding = DataBindingUtil.inflate<PageHeaderBinding>(
                inflater, getLayoutRes(), parent, false
            )
            return PageHeaderViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int = layoutRes
    }
}
