/*
 * Shows one feature card in the horizontal strip. Text comes from the data-binding variable set in
 * bind, while Glide loads the image separately from the item's img value.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.TbSelectUniqueFeatureHorizontalBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.select.R

class UniqueFeatureViewHolder(private val binding: TbSelectUniqueFeatureHorizontalBinding, private val fm: FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_tbselect_unique_feature_horizontal

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager
        ): UniqueFeatureViewHolder {
            val binding: TbSelectUniqueFeatureHorizontalBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return UniqueFeatureViewHolder(binding, fragmentManager)
        }
    }

    fun bind(uniqueFeature: TBSelectUniqueFeatures) {
        // The layout's binding expressions update the views on the next frame, not immediately.
        binding.setFeatures(uniqueFeature)
        // Glide replaces any earlier request on this ImageView, so a recycled card's old load
        // cannot overwrite the new image.
        Glide.with(binding.root.context).load(uniqueFeature.img).into(binding.featureImage)
    }
}
