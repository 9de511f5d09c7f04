/*
 * Draws one tag row as a radio item and, when the row is tapped, makes that tag the stored filter.
 * The checked state is read from the filter id kept in AppPrefs. Tapping one row therefore changes
 * the other rows' checks only when they are bound again.
 */
package app.ui.supercourses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import app.goals.databinding.LayoutGoalsBottomSheetItemBinding
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.tb_super.R
import itemdecoration.GalraVelCourseViewModel

class TagStatsViewHolder(
    private val binding: LayoutGoalsBottomSheetItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(responseData: TagStats, model: GalraVelCourseViewModel, position: Int) {
        // A row is checked when its id matches the stored filter id, or, when the stored id is an
        // empty string, when its title is "All".
        if (AppPrefs.getToShowFilterInSuper() == responseData.id){
            // Every branch sets the check state, so a reused holder does not keep an old check.
            binding.radioButton.isChecked = true
        }
        else if (AppPrefs.getToShowFilterInSuper() == "" && responseData.titles == "All") {
            binding.radioButton.isChecked = true
        }
        else {
            binding.radioButton.isChecked = false
        }
        binding.titleText.text = responseData.titles
        binding.itemContainer.setOnClickListener {
            // The model is told first, with "classes" and the position captured at bind. Then the
            // id and title are saved and the filter is made visible.
            model.selectTag(
                responseData, "classes", position
            )
            AppPrefs.setToShowFilterInSuper(responseData.id)
            AppPrefs.setSelectedFilterInSuper(responseData.titles)
            model.setFilterVisible(true)
        }
    }

    companion object Factory {

        val layoutId: Int
            get() = layoutRes

        private val layoutRes: Int = R.layout.layout_goals_bottom_sheet_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): TagStatsViewHolder {
            val binding = DataBindingUtil.inflate<LayoutGoalsBottomSheetItemBinding>(
                inflater,
                layoutId,
                parent,
                false
            )
            return TagStatsViewHolder(binding)
        }
    }
}
