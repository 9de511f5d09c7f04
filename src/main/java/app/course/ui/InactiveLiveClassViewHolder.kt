/*
 * Binds an inactive live class row through data binding and also sets a plain click listener on
 * the item view. The current entity is greyed and loses its view listener. Any other row gets back
 * its original background and calls onModuleClicked when tapped, if the item has a bundle. Page
 * styling comes from QuizItemViewHolder, except inside the module list.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.IxbeVexInactiveBinding
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * Binds a live class that cannot be joined yet (the inactive layout). In the module list
 * ([fromModuleList]) the row keeps its own card and only shows the date.
 */
class InactiveLiveClassViewHolder(private val binding: IxbeVexInactiveBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, so a recycled row greyed for the current entity can get its
     * original background back.
     */
    private val defaultContainerBackground = binding.itemContainer.background

    fun bind(clickListener: WeltaRioListener, liveClassItemViewType: LiveClassItemViewType, fromModuleList: Boolean = false) {
        binding.titleTv.text = liveClassItemViewType.getTitle(itemView.context)
        binding.dateTv.text = liveClassItemViewType.date
        binding.dateTv.visibility = if (liveClassItemViewType.isDateVisible || fromModuleList) View.VISIBLE else View.GONE
        // Writes into the shared bundle, so later readers of it see the class as inactive.
        liveClassItemViewType.selvoLiaModuleBundle?.isActive = false
        if (liveClassItemViewType.isCurrentEntity) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            // Only the item view's listener is cleared here; binding.clickListener is not touched
            // in this branch.
            itemView.setOnClickListener(null)
        } else {
            binding.itemContainer.background = defaultContainerBackground
            if (liveClassItemViewType.isOnNextActivityPage) {
                binding.itemContainer.setPadding(0, 16, 0, 16)
            }
            binding.clickListener = clickListener
            itemView.setOnClickListener {
                // A null bundle makes the tap do nothing.
                liveClassItemViewType.selvoLiaModuleBundle?.let { clickListener.onModuleClicked(it) }
            }
        }
        binding.selvoLiaModuleBundle = liveClassItemViewType.selvoLiaModuleBundle
        // The module list keeps the row's own card, so page styling is skipped there.
        if (!fromModuleList) {
            QuizItemViewHolder.applyPageStyle(binding.root, liveClassItemViewType.isOnSelectPage, liveClassItemViewType.shouldVisible,
                liveClassItemViewType.isOnDailyPlanPage, liveClassItemViewType.isOnNextActivityPage)
        }
        if (liveClassItemViewType.isOnNextActivityPage) {
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }
    }
}
