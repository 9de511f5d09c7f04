/*
 * Renders a horizontal row of demo modules for a course being sold. The holder creates one
 * UnpurchasedItemsAdapter at construction and passes it the CourseDemoEventListener given to
 * create. bind attaches that adapter with a horizontal layout manager and submits the item's
 * module list.
 */
package app.course.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.UnpurchasedItemsAdapter
import app.databinding4.CourseDemoItemsBinding
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SelectDemoModules
import com.dornerio.tbapp.select.R
import course.lesson.viewholder.CourseDemoEventListener

class SellingDemoViewHolder(
    private var context: Context,
    private val binding: CourseDemoItemsBinding,
    private var viewModel: CourseDemoEventListener
): RecyclerView.ViewHolder(binding.root) {

    lateinit var adapter: UnpurchasedItemsAdapter

    init {
        adapter = UnpurchasedItemsAdapter(binding.root.context, viewModel)
    }

    fun bind(item: SelectDemoModules) {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Caching as many offscreen views as there are modules keeps each module view bound once
        // it has been scrolled past, at the cost of holding all of them in memory.
        binding.recyclerView.setItemViewCacheSize(item.moduleList.size)
        adapter.submitList(item.moduleList as ArrayList<*>)
    }

    companion object {
        private val layoutId = R.layout.course_selling_demo_items

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup, viewModel: CourseDemoEventListener): SellingDemoViewHolder {
            val binding: CourseDemoItemsBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                parent,
                false
            )
            return SellingDemoViewHolder(context, binding, viewModel)
        }

        fun getLayoutId() = layoutId
    }
}
