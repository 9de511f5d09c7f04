package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.dashboard.EducatorsInfoAdapter
import app.databinding4.TbselectTopEducatorsListBinding
import com.dornerio.tbapp.select.R

/**
 * Hosts the horizontal list of a category page's top educators.
 */
class EducatorsListViewHolder(
    private val context: Context,
    private val binding: TbselectTopEducatorsListBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.tbselect_top_educators_list

        fun getLayoutId(): Int = LAYOUT_ID

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): EducatorsListViewHolder {
            val itemBinding = DataBindingUtil.inflate<TbselectTopEducatorsListBinding>(inflater, LAYOUT_ID, parent, false)
            return EducatorsListViewHolder(context, itemBinding)
        }
    }

    private val adapter = EducatorsInfoAdapter(context)

    fun bindEducators(educators: ArrayList<Any>) {
        // The layout manager and adapter are attached on the first bind only; later binds replace
        // the list on the same adapter.
        if (binding.educatorsRv.adapter == null) {
            binding.educatorsRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.educatorsRv.adapter = adapter
        }
        adapter.submitList(educators)
    }
}
