/*
 * Holds one line of placement support text. bind copies the item's name into descriptionTv, and
 * create inflates the layout through data binding with attachToRoot false, so the RecyclerView
 * attaches the view itself.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.PlacementSupportDescListBinding
import com.dornerio.tbapp.models.course.PlacementSupportDataItem
import com.dornerio.tbapp.select.R

@Suppress("DEPRECATION")
class PlacementSupportDescListViewHolder(private val binding: PlacementSupportDescListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(placementDescription: PlacementSupportDataItem) {
        // The text is set on every bind, which replaces whatever an earlier item left in this
        // recycled holder.
        binding.descriptionTv.text = placementDescription.name
    }

    companion object {
        private val LAYOUT_RES = R.layout.placement_support_desc_list

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): PlacementSupportDescListViewHolder {
            return PlacementSupportDescListViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
