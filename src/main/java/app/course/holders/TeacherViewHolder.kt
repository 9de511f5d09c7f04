/*
 * Binds one instructor card showing the name, short and full bio, and a circular photo, with the
 * dark logo drawable standing in when there is no photo. create inflates the
 * tbselect_teachers_item layout into an InstructorItemBinding2, and layoutId exposes the same
 * resource.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.InstructorItemBinding2
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.select.R

class TeacherViewHolder(private val binding: InstructorItemBinding2) :
    RecyclerView.ViewHolder(binding.getRoot()) {
    fun bind(instructor: Instructor) {
        val photo = instructor.photo
        binding.fullBioText.text = instructor.fullBio
        binding.shortBioText.text = instructor.shortBio
        binding.nameText.text = instructor.name
        // When photo is null, the dark logo drawable is shown in teacherImageIv. When a photo is present, the
        // dark logo drawable is passed as the fallback.
        if (photo != null) {
            DimenResolver.loadCircularImage(
                itemView.context,
                binding.teacherImageIv,
                photo,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
            )
        } else {
            binding.teacherImageIv.setImageResource(
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
            )
        }
        // The cast succeeds only when cardView's params come from the RecyclerView parent, as they
        // do for the inflated root; otherwise it throws ClassCastException. The width is forced to
        // match the parent on every bind.
        val params = binding.cardView.layoutParams as RecyclerView.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.cardView.layoutParams = params
    }

    companion object {
        private val LAYOUT_ID: Int = R.layout.tbselect_teachers_item

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): TeacherViewHolder {
            val binding: InstructorItemBinding2 =
                DataBindingUtil.inflate(inflater, layoutId, parent, false)
            return TeacherViewHolder(binding)
        }

        /**
         * Declared as a computed property rather than a function; from Java it is read as
         * getLayoutId().
         */
        val layoutId: Int
            get() = LAYOUT_ID
    }
}
