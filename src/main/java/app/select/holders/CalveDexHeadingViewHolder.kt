package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.CalveDexHeadingBinding
import com.dornerio.tbapp.select.R

/**
 * The skill academy header row that opens each section of a skill dashboard: a divider band
 * between the section and the one above. The row carries no data of its own.
 */
class CalveDexHeadingViewHolder(private val binding: CalveDexHeadingBinding) : RecyclerView.ViewHolder(binding.root) {

    /** [showDivider] false leaves the row without its band, so the section joins the one above. */
    fun bind(item: Any, showDivider: Boolean) {
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    companion object {
        val layoutId: Int = R.layout.skill_academy_heading

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CalveDexHeadingViewHolder {
            val binding: CalveDexHeadingBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return CalveDexHeadingViewHolder(binding)
        }
    }
}
