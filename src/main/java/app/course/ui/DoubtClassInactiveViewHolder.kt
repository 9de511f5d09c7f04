/*
 * Binds an inactive doubt class row through data binding; the layout reads clickListener and
 * selvoLiaModuleBundle, so a null listener leaves the row without its click handler. The current
 * entity is greyed, and any other row gets back the background captured at construction. Page
 * styling from QuizItemViewHolder applies everywhere except the module list.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.DoubtClassInactiveBinding
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.resource_module.R

/**
 * Binds a doubt class that cannot be joined yet (the inactive layout). In the module list
 * ([fromModuleList]) the row keeps its own card and only shows the date.
 */
class DoubtClassInactiveViewHolder(private val binding: DoubtClassInactiveBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, so a recycled row that was greyed for the current entity can
     * get its original background back.
     */
    private val defaultContainerBackground = binding.itemContainer.background

    fun bind(clickListener: WeltaRioListener, doubtClassItemViewType: DoubtClassItemViewType, fromModuleList: Boolean = false) {
        binding.titleTv.text = doubtClassItemViewType.getTitle(itemView.context)
        binding.dateTv.text = doubtClassItemViewType.date
        binding.dateTv.visibility = if (doubtClassItemViewType.isDateVisible || fromModuleList) View.VISIBLE else View.GONE
        // Writes into the shared bundle, so any later reader of it sees this class as inactive.
        doubtClassItemViewType.selvoLiaModuleBundle?.isActive = false
        if (doubtClassItemViewType.isCurrentEntity) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.itemContainer.background = defaultContainerBackground
            if (doubtClassItemViewType.isOnNextActivityPage) {
                binding.itemContainer.setPadding(0, 16, 0, 16)
            }
            binding.clickListener = clickListener
        }
        binding.selvoLiaModuleBundle = doubtClassItemViewType.selvoLiaModuleBundle
        // The module list keeps the row's own card, so page styling is skipped there.
        if (!fromModuleList) {
            QuizItemViewHolder.applyPageStyle(binding.root, doubtClassItemViewType.isOnSelectPage, doubtClassItemViewType.shouldVisible,
                doubtClassItemViewType.isOnDailyPlanPage, doubtClassItemViewType.isOnNextActivityPage)
        }
        if (doubtClassItemViewType.isOnNextActivityPage) {
            // On the next-activity page the overlay dims the row at 60 percent opacity.
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }
    }
}
