/*
 * Binds a quiz row from a QuizItemViewType. bind writes the title and the date text and binds a
 * bundle marked inactive. The current item gets a grey background and no click listener. Then the
 * select page, next activity and daily plan rules run. This holder sets no date visibility.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.resource_module.R
import databinding.QuizInactiveBinding

class QuizViewHolder(private val binding: QuizInactiveBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the inflated layout so that a reused holder can give non-current rows their
     * original background again.
     */
    private val defaultContainerBackground = binding.itemContainer.background

    fun bind(clickListener: WeltaRioListener, quizItemViewType: QuizItemViewType) {
        binding.titleTv.text = quizItemViewType.getTitle(itemView.context)
        binding.dateTv.text = quizItemViewType.getDate()
        // !! throws NullPointerException when the quiz item has no bundle. The returned object
        // itself is marked inactive.
        val selvoLiaModuleBundle = quizItemViewType.getSelvoLiaModuleBundle()!!
        selvoLiaModuleBundle.isActive = false
        // A grey background and a null listener mark the current quiz. Other rows restore the
        // background and the listener, because holders are reused.
        if(quizItemViewType.isCurrentEntity()) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.itemContainer.background = defaultContainerBackground
            if(quizItemViewType.isOnNextActivityPage()) {
                binding.itemContainer.setPadding(0,16,0,16)
            }
            binding.clickListener = clickListener
        }
        binding.selvoLiaModuleBundle = selvoLiaModuleBundle

        // Hidden rows on the select page get GONE and 0 by 0 params. Shown rows get full width
        // with 16 dp side margins and the theme color.
        if (quizItemViewType.isOnSelectPage()) {
            binding.root.background = null
            binding.root.elevation = 0f

            val color = ThemeUtils.getThemeValue(binding.root.context, R.attr.color_appSecondaryBackground)

            binding.root.setBackgroundColor(color)

            if(quizItemViewType.getShouldVisible()) {
                binding.root.visibility = View.VISIBLE
                binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0))
                }
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0,0)
            }
        }

        if(quizItemViewType.isOnNextActivityPage()) {
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }

        // Runs last, so when both page flags hold it overrides the select-page background and
        // layout params.
        if(quizItemViewType.isOnDailyPlanPage() && !quizItemViewType.isOnNextActivityPage()) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0))
            }
        }
    }
}
