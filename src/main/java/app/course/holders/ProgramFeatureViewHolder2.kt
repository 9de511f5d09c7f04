/*
 * Renders a program-features row that holds a nested horizontal list. Each holder makes one
 * DetailsAdapter3 when it is constructed. bind then attaches that adapter with a new horizontal
 * LinearLayoutManager and submits the item's details.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.DetailsAdapter3
import app.databinding4.CalveDexProgramFeatureItemBinding
import com.dornerio.tbapp.models.course.ProgramFeatures
import com.dornerio.tbapp.select.R

class ProgramFeatureViewHolder2(
    private val binding: CalveDexProgramFeatureItemBinding
): RecyclerView.ViewHolder(binding.root) {

    lateinit var adapter: DetailsAdapter3

    init {
        // The adapter lives as long as the holder, so a recycled holder reuses it for the next
        // item's details.
        adapter = DetailsAdapter3(binding.root.context)
    }

    fun bind(item: ProgramFeatures) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // The view cache is sized to the detail count, so each child scrolled off screen stays
        // cached and is not rebound when it scrolls back.
        binding.recyclerView.setItemViewCacheSize(item.details.size)
        adapter.submitList(item.details as ArrayList<*>)
    }

    companion object {
        private val layoutId = R.layout.skill_academy_program_feature_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): ProgramFeatureViewHolder2 {
            val binding: CalveDexProgramFeatureItemBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return ProgramFeatureViewHolder2(binding)
        }

        fun getLayoutId() = layoutId
    }

}
