/*
 * Renders one instructor card in a horizontal RecyclerView list. create inflates the data-binding
 * layout. bind first sets the row's margins from its position, then fills the name and bio texts,
 * shows the play control only when a video id exists, and loads the photo. Tapping play posts the
 * Instructor object itself on the default EventBus, so any subscriber registered for that type
 * receives it.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TbselectTeachersItemBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus as EventDispatcher

class InstructorViewHolder2(
    private val context: Context,
    private val binding: TbselectTeachersItemBinding,
): RecyclerView.ViewHolder(binding.root) {

    fun bind(instructor: Instructor) {
        // Margins are rewritten on every bind because a recycled holder can move between the first
        // position and later ones. Position 0 gets a start margin of dp(20) and every other row
        // gets dp(10).
        val params = binding.root.layoutParams as RecyclerView.LayoutParams
        params.marginEnd = ToolbarUtils.dp(5)
        if (layoutPosition == 0) params.marginStart = ToolbarUtils.dp(20) else params.marginStart = ToolbarUtils.dp(10)
        binding.root.layoutParams = params
        binding.shortBio.setPadding(0, 0, 0, 2)
        val imageUrl = instructor.photo
        binding.fullBio.text = instructor.fullBio
        binding.shortBio.text = instructor.shortBio
        binding.nameText.text = instructor.name
        // With a null or empty videoId, the play button becomes INVISIBLE and keeps its space in
        // the layout, while the divider line becomes GONE and takes no space.
        binding.playButton.visibility = if (instructor.videoId.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        binding.line.visibility = if (instructor.videoId.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With no photo the placeholder is shown, since holders are recycled and would otherwise
        // keep the previous image.
        if (imageUrl != null) {
            ToolbarUtils.loadImage(
                context,
                binding.teacherImageIv,
                imageUrl,
                com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark
            )
        } else {
            binding.teacherImageIv.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_testbook_logo_dark)
        }
        // The listener captures this bind's instructor and replaces the one set for any earlier
        // item shown in this holder.
        binding.playButton.setOnClickListener { onInstructorClick(instructor, it) }
    }

    companion object {
        private val layoutId = R.layout.tbselect_teachers_item

        private fun onInstructorClick(instructor: Instructor, view: View) {
            EventDispatcher.getDefault().post(instructor)
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): InstructorViewHolder2 {
            val binding: TbselectTeachersItemBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return InstructorViewHolder2(context, binding)
        }

        fun getLayoutId() = layoutId
    }

}
