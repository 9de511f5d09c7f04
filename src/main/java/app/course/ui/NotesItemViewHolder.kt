/*
 * Binds one notes row of a RecyclerView list from a NotesItemViewType. bind picks the active or
 * inactive path by isActive(). That path fills the title, date, icon, type label, click listener
 * and bundle. bind then applies the page rules in a fixed order: select page, daily plan page,
 * next activity page. Holders are reused, so most steps write both states of a view. Non-current
 * rows get back the background captured at construction.
 */
package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.resource_module.R
import databinding.NotesItemBinding

class NotesItemViewHolder(private val binding: NotesItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from the inflated layout, before any bind. A holder that was grey for the current
     * item can then be given its original background when reused for another row.
     */
    private val defaultContainerBackground = binding.itemContainer.background

    /**
     * dateTv visibility is written three times and the last write wins. External rows hide the
     * date. Internal rows hide it when seen and show it otherwise, so isDateVisible() is replaced
     * by the later branches.
     */
    private fun bindActiveNotes(clickListener: WeltaRioListener, type: NotesItemViewType) {
        binding.titleTv.text = type.getTitle(itemView.context)
        // The metadata gets a bullet and a space in front: metadata "X" shows as "• X".
        binding.dateTv.text = "\u2022 ${type.getMetaData()}"
        if(type.isDateVisible()) {
            binding.dateTv.visibility = View.VISIBLE
        } else {
            binding.dateTv.visibility = View.GONE
        }
        if(type.isSeen()) {
            binding.seenIv.visibility = View.VISIBLE
            binding.seenIv.setImageResource(R.drawable.ic_module_tick_mark)
            // The type label moves 4 dp left while the tick is shown. The else branch resets it to
            // 0, because a reused holder may still carry the shift.
            binding.typeTv.translationX = ToolbarUtils.dpToPx(-4).toFloat()
            binding.dateTv.visibility = View.GONE
        } else {
            binding.seenIv.visibility = View.GONE
            binding.dateTv.visibility = View.VISIBLE
            binding.typeTv.translationX = ToolbarUtils.dpToPx(0).toFloat()
        }
        // The current item gets no click listener, and a listener left from an earlier item is
        // cleared.
        if(type.isCurrentEntity()) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.itemContainer.background = defaultContainerBackground
            if(type.isOnNextActivityPage()) {
                // setPadding takes pixel values, so these 16s are not converted the way the dpToPx
                // margins are.
                binding.itemContainer.setPadding(0,16,0,16)
            }
            binding.clickListener = clickListener
        }
        // isExternal() is compared to true, so a null result takes the internal-notes branch. This
        // runs last; an internal item keeps the seen rule above.
        if(type.isExternal() == true) {
            binding.iconIv.setImageResource(R.drawable.ic_spot_icons)
            binding.typeTv.text = binding.root.context.getString(R.string.study_notes_external)
            binding.dateTv.visibility = View.GONE
        } else {
            binding.iconIv.setImageResource(R.drawable.ic_notes_outline)
            binding.typeTv.text = binding.root.context.getString(R.string.study_notes_title)
            binding.dateTv.visibility = if(type.isSeen()) View.GONE else View.VISIBLE
        }
        // The bundle is bound as returned, so a null bundle reaches the binding here. The inactive
        // path requires one.
        binding.selvoLiaModuleBundle = type.getSelvoLiaModuleBundle()
    }

    /**
     * Uses getDate() instead of getMetaData() and has no seen branch. The external branch sets the
     * final date visibility: hidden for external rows and shown for all others, whatever
     * isDateVisible() returned.
     */
    private fun bindInactiveNotes(clickListener: WeltaRioListener, type: NotesItemViewType) {
        binding.titleTv.text = type.getTitle(itemView.context)
        binding.dateTv.text = "\u2022 ${type.getDate()}"
        if(type.isDateVisible()) {
            binding.dateTv.visibility = View.VISIBLE
        } else {
            binding.dateTv.visibility = View.GONE
        }
        if(type.isCurrentEntity()) {
            binding.itemContainer.setBackgroundResource(R.drawable.bg_user_background_grey)
            binding.clickListener = null
        } else {
            binding.itemContainer.background = defaultContainerBackground
            if(type.isOnNextActivityPage()) {
                binding.itemContainer.setPadding(0,16,0,16)
            }
            binding.clickListener = clickListener
        }
        if(type.isExternal() == true) {
            binding.iconIv.setImageResource(R.drawable.ic_spot_icons)
            binding.typeTv.text = binding.root.context.getString(R.string.study_notes_external)
            binding.dateTv.visibility = View.GONE
        } else {
            binding.iconIv.setImageResource(R.drawable.ic_notes_outline)
            binding.typeTv.text = binding.root.context.getString(R.string.study_notes_title)
            binding.dateTv.visibility = View.VISIBLE
        }
        // !! throws NullPointerException when the item has no bundle. The returned object itself
        // is marked inactive before it is bound.
        val selvoLiaModuleBundle = type.getSelvoLiaModuleBundle()!!
        selvoLiaModuleBundle.isActive = false
        binding.selvoLiaModuleBundle = selvoLiaModuleBundle
    }

    /**
     * Row content is bound first and page layout second. The page blocks below can overwrite the
     * background and layout params set earlier.
     */
    fun bind(clickListener: WeltaRioListener, notesItemViewType: NotesItemViewType) {
        if(notesItemViewType.isActive()) {
            bindActiveNotes(clickListener, notesItemViewType)
        } else {
            bindInactiveNotes(clickListener, notesItemViewType)
        }

        // On the select page the root drops its background and elevation and takes the theme's
        // secondary background color. Hidden rows get GONE plus 0 by 0 layout params so they leave
        // no gap. Shown rows fill the width with 16 dp side margins.
        if (notesItemViewType.isOnSelectPage()) {
            binding.root.background = null
            binding.root.elevation = 0f

            val color = ThemeUtils.getThemeValue(binding.root.context, R.attr.color_appSecondaryBackground)

            binding.root.setBackgroundColor(color)

            if(notesItemViewType.getShouldVisible()) {
                binding.root.visibility = View.VISIBLE
                binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(16), ToolbarUtils.dpToPx(0))
                }
            } else {
                binding.root.visibility = View.GONE
                binding.root.layoutParams = RecyclerView.LayoutParams(0,0)
            }
        }

        // Runs after the select-page block. An item on both pages ends with the card background,
        // zero margins and full-width params, and a hidden row stays GONE.
        if(notesItemViewType.isOnDailyPlanPage() && !notesItemViewType.isOnNextActivityPage()) {
            binding.root.setBackgroundResource(R.drawable.bg_module_card)
            binding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                setMargins(ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0), ToolbarUtils.dpToPx(0))
            }
        }

        // Next-activity rows get an overlay at 0.6 alpha over the row. The daily plan card above
        // is skipped for these rows.
        if(notesItemViewType.isOnNextActivityPage()) {
            binding.overlayView.visibility = View.VISIBLE
            binding.overlayView.alpha = 0.6f
        }

    }
}
