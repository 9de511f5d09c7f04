package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TbSelectUniqueFeatureHeadingBinding
import com.dornerio.tbapp.select.R

/**
 * The heading row above the select page's unique-features section; its text is fixed, the item
 * carries no data.
 */
class UniqueFeatureHeadingViewHolder(private val binding: TbSelectUniqueFeatureHeadingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** [showHeading] false hides the heading text, leaving the features without a title. */
    fun bind(item: Any, showHeading: Boolean) {
        binding.titleText.setText(R.string.unique_features_heading)
        binding.titleText.visibility = if (showHeading) View.VISIBLE else View.GONE
    }

    companion object {
        val layoutId: Int = R.layout.tb_select_unique_feature_heading

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UniqueFeatureHeadingViewHolder {
            val binding: TbSelectUniqueFeatureHeadingBinding = DataBindingUtil.inflate(inflater, layoutId, viewGroup, false)
            return UniqueFeatureHeadingViewHolder(binding)
        }
    }
}
