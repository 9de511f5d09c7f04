/*
 * Binds one course-detail pointer item into a RecyclerView row: create inflates the data-binding
 * layout without attaching it to the parent, and bind fills the title, can strip the container
 * background, and has Glide load the item's image.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemCourseDetailPointerChildBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.select.R

class CourseDetailPointerViewHolder(private val binding: ItemCourseDetailPointerChildBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(data: CourseDetailPointerItem, removeBackground: Boolean) {
        binding.data = data
        binding.title.text = data.title
        if (removeBackground)
            binding.container.background = null
        // The image URL goes through ImageLoader.resolveUrl before Glide loads it, and the avatar
        // placeholder shows until that load finishes.
        Glide.with(binding.root.context)
            .load(ImageLoader.resolveUrl(data.image))
            .placeholder(com.dornerio.tbapp.resource_module.R.drawable.ic_course_user_avatar)
            .into(binding.image)
    }

    companion object {
        private val layoutId = R.layout.item_course_detail_pointer_child

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CourseDetailPointerViewHolder {
            // attachToParent is false because RecyclerView adds the row view to its parent itself.
            val binding: ItemCourseDetailPointerChildBinding = DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)
            return CourseDetailPointerViewHolder(binding)
        }

        fun getLayoutId() = layoutId
    }

}
