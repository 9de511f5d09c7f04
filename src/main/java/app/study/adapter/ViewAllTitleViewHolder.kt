/*
 * Binds a title row with a view-more link, and tapping the link reports the row's stored position
 * to the listener. Holders come from the companion factory, which inflates the layout without
 * attaching it to the parent.
 */
package app.study.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TitleViewMoreBinding
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.base_study_module.ui.components.title.StudyLandingScreenTitleListener
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition

internal class ViewAllTitleViewHolder(private val binding: TitleViewMoreBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
    fun bind(data: LandingScreenTitleWithPosition, viewModelListener: StudyLandingScreenTitleListener) {
        binding.titleTv.text = data.title
        // The click listener is replaced on every bind, so a recycled holder reports its current
        // item's position rather than an earlier one.
        binding.viewMoreTv.setOnClickListener {
            viewModelListener.onViewMoreClicked(data.position)
        }
    }

    companion object {
        val LAYOUT_RES = R.layout.item_landing_screen_title_view_all

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewAllTitleViewHolder {
            return ViewAllTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater, LAYOUT_RES, viewGroup, false
                )
            )
        }
    }
}
