/*
 * Binds an active quiz row through data binding and hosts applyPageStyle, which the inactive doubt
 * class, live class and test holders call too. bindQuizItem marks the item's bundle active and
 * greys the current quiz, clearing its click handler. Any other quiz gets back its original
 * background. The row is then styled for the page it sits on; bind only forwards to bindQuizItem.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.databinding.QuizActiveBinding
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.resource_module.R

/** Binds a quiz row that can be opened (the active layout); its bundle is marked active. */
class QuizItemViewHolder(private val binding: QuizActiveBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Captured once at construction, so recycled rows greyed for the current quiz can be restored.
     */
    private val defaultContainerBackground = binding.itemContainer.background

    fun bind(clickListener: WeltaRioListener, quizItemViewType: QuizItemViewType) = bindQuizItem(clickListener, quizItemViewType)

    fun bindQuizItem(clickListener: WeltaRioListener, quizItemViewType: QuizItemViewType) {
        binding.titleTv.text = quizItemViewType.getTitle(itemView.context)
        binding.dateTv.text = quizItemViewType.getDate()
        // The item must carry a bundle; the !! throws when it does not.
        val selvoLiaModuleBundle = quizItemViewType.getSelvoLiaModuleBundle()!!
        // Written into the shared bundle, so later readers see this quiz as active.
        selvoLiaModuleBundle.isActive = true
        // The current quiz is shown greyed and does not open again.
        if (quizItemViewType.isCurrentEntity()) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.itemContainer.background = defaultContainerBackground
            if (quizItemViewType.isOnNextActivityPage()) {
                binding.itemContainer.setPadding(0, 16, 0, 16)
            }
            binding.clickListener = clickListener
        }
        binding.selvoLiaModuleBundle = selvoLiaModuleBundle
        applyPageStyle(binding.root, quizItemViewType.isOnSelectPage(), quizItemViewType.getShouldVisible(),
            quizItemViewType.isOnDailyPlanPage(), quizItemViewType.isOnNextActivityPage())
        if (quizItemViewType.isOnNextActivityPage()) {
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }
    }

    companion object {
        /** Select page: flat row with side margins, collapsed when hidden; daily plan: module card without margins. */
        internal fun applyPageStyle(root: View, onSelectPage: Boolean, shouldVisible: Boolean, onDailyPlanPage: Boolean, onNextActivityPage: Boolean) {
            // The background and elevation are cleared before the theme colour is set, so no card
            // shadow stays on the flat row.
            if (onSelectPage) {
                root.background = null
                root.elevation = 0f
                root.setBackgroundColor(ThemeUtils.getThemeValue(root.context, R.attr.color_appSecondaryBackground))
                if (shouldVisible) {
                    root.visibility = View.VISIBLE
                    // Fresh layout params replace the row's own, with 16dp side margins converted
                    // by ToolbarUtils.dpToPx.
                    root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(ToolbarUtils.dpToPx(16), 0, ToolbarUtils.dpToPx(16), 0)
                    }
                } else {
                    root.visibility = View.GONE
                    // A hidden row is given GONE and 0x0 params together.
                    root.layoutParams = RecyclerView.LayoutParams(0, 0)
                }
            }
            // This block runs second, so a row flagged for both the select page and the daily plan
            // page ends with bg_module_card and zero margins.
            if (onDailyPlanPage && !onNextActivityPage) {
                root.setBackgroundResource(R.drawable.bg_module_card)
                root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(0, 0, 0, 0)
                }
            }
        }
    }
}
