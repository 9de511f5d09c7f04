package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R
import coursedatabinding.CurrentLiveClassBinding
import downloads.DownloadStateHelper

/**
 * The live class the course is at now (the "currently active" row): its title, date or length,
 * the live tag while it runs, the seen tick and its download state. A tap opens the class.
 */
class CurrentLiveClassViewHolder(private val binding: CurrentLiveClassBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        clickListener: WeltaRioListener,
        liveClassItemViewType: LiveClassItemViewType,
        actionListener: CourseModuleActionListener?
    ) {
        binding.titleText.text = liveClassItemViewType.getTitle(itemView.context)
        // A watched class shows its length; one still to come shows its date.
        binding.metaText.text = if (liveClassItemViewType.isSeen) liveClassItemViewType.metaData else liveClassItemViewType.date
        binding.seenIcon.visibility = if (liveClassItemViewType.isSeen) View.VISIBLE else View.GONE
        if (liveClassItemViewType.isSeen) binding.seenIcon.setImageResource(R.drawable.ic_module_tick_mark)

        val isLive = liveClassItemViewType.tag == "is_live"
        binding.liveTagText.visibility = if (isLive) View.VISIBLE else View.GONE
        if (isLive) binding.liveTagText.text = itemView.context.getString(R.string.live_now)

        if (liveClassItemViewType.isAvailableForDownload) {
            binding.downloadStateView.visibility = View.VISIBLE
            DownloadStateHelper().bindState(
                binding.downloadStateView,
                liveClassItemViewType,
                liveClassItemViewType.downloadState,
                actionListener
            )
        } else {
            binding.downloadStateView.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            liveClassItemViewType.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
        }
    }
}
