/*
 * Hosts a vertical nested list of placement support items. bind wires a LinearLayoutManager and a
 * PlacementSupportAdapter to placementSupportRv and then submits the model's data list, and create
 * inflates the layout through data binding.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.PlacementSupportAdapter
import app.databinding4.PlacementSupportDescriptionBinding
import com.dornerio.tbapp.models.calveDex.PlacementSupportDataModel
import com.dornerio.tbapp.select.R

@Suppress("DEPRECATION")
class PlacementSupportDescriptionViewHolder(private val binding: PlacementSupportDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is made once per holder from the root view's context and kept across binds, so
     * rebinding only replaces the submitted list.
     */
    private var adapter = PlacementSupportAdapter(binding.root.context)

    fun bind(placementDescription: PlacementSupportDataModel) {
        // A new vertical, non-reversed layout manager is set on each bind and replaces the
        // previous one.
        binding.placementSupportRv.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)

        binding.placementSupportRv.adapter = adapter
        adapter.submitList(placementDescription.data)
    }

    companion object {
        private val LAYOUT_RES = R.layout.placement_support_description

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): PlacementSupportDescriptionViewHolder {
            return PlacementSupportDescriptionViewHolder(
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
