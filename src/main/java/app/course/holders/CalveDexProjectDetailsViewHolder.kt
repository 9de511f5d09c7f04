/*
 * Fills a project details row from a Details object. bind copies the name, tag and description
 * into their text views and loads the app banner image into the project image view through
 * ImageLoader. create inflates the layout through data binding, with attachToParent set to false
 * so that RecyclerView can attach the view itself.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CalveDexProjectDetailsBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.course.Details
import com.dornerio.tbapp.select.R

class CalveDexProjectDetailsViewHolder(private val binding: CalveDexProjectDetailsBinding) :
    RecyclerView.ViewHolder(binding.root) {



    fun bind(details: Details) {
        binding.projectNameTv.text = details.name
        binding.projectTagTv.text = details.tag
        binding.projectDescriptionTv.text = details.description
        // The transparent color resource is passed as the last argument, together with the banner
        // URL and the target view.
        ImageLoader.loadImage(
            itemView.context,
            binding.courseProjectIv,
            details.image.bannerApp,
            com.dornerio.tbapp.resource_module.R.color.transparent
        )
    }

    companion object {
        private val LAYOUT_ID = R.layout.skill_academy_course_project_details_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexProjectDetailsViewHolder {
            return CalveDexProjectDetailsViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            )
        }

        fun getLayoutId() = LAYOUT_ID
    }
}
