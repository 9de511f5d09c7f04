package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ExploreBaseBinding
import com.dornerio.tbapp.models.viewType.LiveSectionTitleView
import com.dornerio.tbapp.select.R

/**
 * The heading of a live classes section: the title, and the line under it when the item has one.
 */
class LiveTitleViewHolder(private val binding: ExploreBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    /** [from] names the screen showing the row; it is accepted but not read here. */
    fun bind(item: LiveSectionTitleView, from: String) {
        binding.titleText.setText(item.title)
        if (item.subtitle != 0) {
            binding.exploreText.setText(item.subtitle)
            binding.exploreText.visibility = View.VISIBLE
        } else {
            binding.exploreText.visibility = View.GONE
        }
    }

    companion object {
        val layoutId: Int = R.layout.item_live_title_section

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LiveTitleViewHolder {
            val binding: ExploreBaseBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return LiveTitleViewHolder(binding)
        }
    }
}
