/*
 * Shows one key-highlight row with a title and an icon. create inflates the highlight layout. bind
 * hands the item to the binding's data variable and also sets the title text directly. It then
 * loads the icon with Glide from the full URL built by ImageLoader.getFullUrl.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CoursePointerBaseBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R

class KeyHighlightViewHolder(private val binding: CoursePointerBaseBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_RES = R.layout.skill_academy_key_highlights_items

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): KeyHighlightViewHolder {
            val binding: CoursePointerBaseBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                viewGroup, false
            )
            return KeyHighlightViewHolder(binding)
        }

        fun getLayoutRes(): Int = LAYOUT_RES
    }

    fun bind(item: CourseDetailPointerItem) {
        binding.data = item

        binding.titleTv.text = item.title
        // Glide ties the request to the view's context and shows the avatar drawable until the
        // image arrives.
        Glide.with(binding.root.context)
            .load(ImageLoader.getFullUrl(item.image))
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
            .into(binding.imageIv)
    }
}
