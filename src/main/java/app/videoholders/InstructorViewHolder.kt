/*
 * Fills an instructor row in a RecyclerView from an Instructor. The three views are found once
 * when the holder is built and reused by every bind. The photo is loaded through ImageLoader with
 * the row's context, and a missing name or bio shows as empty text.
 */
package app.videoholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor

/** The lesson's instructor: photo, name and short bio (the bio row hides when there is none). */
class InstructorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val photoIv: ImageView = itemView.findViewById(R.id.mcInstructorIv)
    private val nameTv: TextView = itemView.findViewById(R.id.mcInstructorNameTv)
    private val bioTv: TextView = itemView.findViewById(R.id.mcInstructorBioTv)

    fun bind(instructor: Instructor) {
        ImageLoader.loadImage(itemView.context, photoIv, instructor.photo)
        nameTv.text = instructor.name.orEmpty()
        bioTv.text = instructor.shortBio.orEmpty()
        // Visibility is set both ways because a recycled row may have hidden the bio for an
        // earlier instructor.
        bioTv.visibility = if (instructor.shortBio.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun create(parent: ViewGroup): InstructorViewHolder =
            InstructorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_masterclass_video_instructor, parent, false))
    }
}
