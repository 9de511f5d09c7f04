/*
 * Holds one education-degree row in a RecyclerView. create inflates the degree layout through data
 * binding, unattached to its parent. bind then writes the degree's name and selected flag into the
 * row's text and check box, reusing the stored binding for each item.
 */
package userprofile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.userprofile.R
import com.dornerio.tbapp.userprofile.databinding.ItemLayoutSingleEducationBinding
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem

class DegreeViewHolder(val binding: ItemLayoutSingleEducationBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        private val LAYOUT_RES_ID = R.layout.item_layout_single_education

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DegreeViewHolder {
            // Passing false lets RecyclerView attach the row itself, while the parent still
            // supplies layout params.
            val itemBinding = DataBindingUtil.inflate<ItemLayoutSingleEducationBinding>(
                inflater, getLayoutResId(), viewGroup, false
            )
            return DegreeViewHolder(itemBinding)
        }

        fun getLayoutResId() = LAYOUT_RES_ID
    }

    fun bind(degreeItem: DegreeItem) {
        binding.degreeNameText.text = degreeItem.name
        // Writing isChecked on every bind clears any state left from the item this recycled row
        // showed before.
        binding.degreeCheckBox.isChecked = degreeItem.isSelected

    }
}
