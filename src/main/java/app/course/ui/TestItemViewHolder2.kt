/*
 * Binds an inactive test row through data binding; the layout reads vmClicks and itemData, so a
 * null listener leaves the row without its click handler. Like the other inactive rows, it greys
 * the current entity and otherwise restores the original background. It then calls
 * QuizItemViewHolder.applyPageStyle on every page.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.TestInactiveBinding2
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.resource_module.R

/** Binds a test row that is not open yet (the inactive layout); its bundle is marked inactive. */
class TestItemViewHolder2(private val binding: TestInactiveBinding2) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, so a recycled row greyed for the current entity can be
     * restored.
     */
    private val defaultParentBackground = binding.parentLayout.background

    fun bind(clickListener: WeltaRioListener, testItemViewType: TestItemViewType) {
        binding.moduleTitle.text = testItemViewType.getTitle(itemView.context)
        binding.moduleMetaData.text = testItemViewType.date
        binding.moduleMetaData.visibility = if (testItemViewType.isDateVisible) View.VISIBLE else View.GONE
        // Written into the shared bundle, so later readers see the test as inactive.
        testItemViewType.selvoLiaModuleBundle?.isActive = false
        if (testItemViewType.isCurrentEntity) {
            binding.parentLayout.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.setVmClicks(null)
        } else {
            binding.parentLayout.background = defaultParentBackground
            if (testItemViewType.isOnNextActivityPage) {
                binding.parentLayout.setPadding(0, 16, 0, 16)
            }
            binding.setVmClicks(clickListener)
        }
        binding.itemData = testItemViewType.selvoLiaModuleBundle
        QuizItemViewHolder.applyPageStyle(binding.root, testItemViewType.isOnSelectPage, testItemViewType.shouldVisible,
            testItemViewType.isOnDailyPlanPage, testItemViewType.isOnNextActivityPage)
        if (testItemViewType.isOnNextActivityPage) {
            // On the next-activity page this row shows its schedule timer at 60 percent opacity,
            // where the other inactive rows use an overlay.
            binding.scheduleTimerTV.visibility = View.VISIBLE
            binding.scheduleTimerTV.alpha = 0.6F
        }
    }
}
