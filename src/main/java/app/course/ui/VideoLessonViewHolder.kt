/*
 * Binds a video lesson row from a VideoLessonItemViewType. It has no current-item case: every row
 * gets the click listener and keeps its layout background. The bundle is marked inactive before
 * binding. Page rules run in the order select page, daily plan, next activity, and the next
 * activity block also sets the container padding.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.resource_module.R
import databinding.VideoLessonInactiveBinding2

class VideoLessonViewHolder(private val binding: VideoLessonInactiveBinding2): RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: WeltaRioListener, videoLessonItemViewType: VideoLessonItemViewType) {
        binding.titleTv.text = videoLessonItemViewType.getTitle(itemView.context)
        binding.dateTv.text = videoLessonItemViewType.getDate()
        // !! throws NullPointerException when there is no bundle. The returned object is changed
        // in place.
        val selvoLiaModuleBundle = videoLessonItemViewType.getSelvoLiaModuleBundle()!!
        selvoLiaModuleBundle.isActive = false
        binding.clickListener = clickListener
        binding.selvoLiaModuleBundle = selvoLiaModuleBundle

        // The select page swaps the background for the theme color and collapses hidden rows to
        // GONE with 0 by 0 params.
        if (videoLessonItemViewType.isOnSelectPage()) {
            binding.root.background = null
            binding.root.elevation = 0f

            val color = ThemeUtils.getThemeValue(binding.root.context, R.attr.color_appSecondaryBackground)

            binding.root.setBackgroundColor(color)

            if(videoLessonItemViewType.getShouldVisible()) {
                binding.root.visibility = View.VISIBLE
                binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0))
                }
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0,0)
            }
        }

        // When both flags hold, this overrides the select-page background and layout params.
        // Next-activity rows skip it.
        if(videoLessonItemViewType.isOnDailyPlanPage() && !videoLessonItemViewType.isOnNextActivityPage()) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0))
            }
        }

        // Only this block sets padding here, in pixels. The overlay at 0.6 alpha covers the row.
        if(videoLessonItemViewType.isOnNextActivityPage()) {
            binding.itemContainer.setPadding(0,16,0,16)
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }
    }
}
