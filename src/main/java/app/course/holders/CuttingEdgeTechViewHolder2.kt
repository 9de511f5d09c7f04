/*
 * Shows a horizontally scrolling list of technology details inside one row. Each holder creates
 * its own DetailsAdapter once, at construction, and reuses it for every bind. bind sets a
 * horizontal LinearLayoutManager, attaches the adapter, sizes the item view cache to the number of
 * details, and then submits the detail list.
 */
package app.course.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.DetailsAdapter
import app.databinding4.CalveDexTechBinding
import com.dornerio.tbapp.models.course.TechnologiesTaught
import com.dornerio.tbapp.select.R

class CuttingEdgeTechViewHolder2(private val binding: CalveDexTechBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var adapter: DetailsAdapter

    init {
        adapter = DetailsAdapter(binding.root.context)
    }

    fun bind(technologiesTaught: TechnologiesTaught) {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // With five details, up to five off-screen item views stay cached, so scrolling back to
        // them does not rebind.
        binding.recyclerView.setItemViewCacheSize(technologiesTaught.details.size)
        // The cast needs details to be an ArrayList at runtime.
        val viewFeatureList = technologiesTaught.details as ArrayList<*>
        (adapter)?.submitList(viewFeatureList)
    }

    companion object {
        val layoutId: Int
            get() = R.layout.skill_academy_cutting_edge_tech_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): CuttingEdgeTechViewHolder2 {
            val binding = DataBindingUtil.inflate<CalveDexTechBinding>(
                inflater,
                layoutId,
                parent,
                false
            )

            return CuttingEdgeTechViewHolder2(binding)
        }
    }
}
