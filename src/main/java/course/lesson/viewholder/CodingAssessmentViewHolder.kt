package course.lesson.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import coursedatabinding.CodingAssessmentBinding

/**
 * One coding assessment of a course day plan: its title and meta line. A tap hands the module's
 * bundle to the listener, which opens it (or tells it is coming soon or rescheduled).
 */
class CodingAssessmentViewHolder(private val binding: CodingAssessmentBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: WeltaRioListener, item: CodingDataItemViewType) {
        binding.titleTv.text = item.getTitle(itemView.context)
        val meta = item.metaData
        binding.metaTv.text = meta.orEmpty()
        binding.metaTv.visibility = if (meta.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.root.setOnClickListener { clickListener.onModuleClicked(item.getSelvoLiaModuleBundle()) }
    }
}
