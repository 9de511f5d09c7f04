/*
 * Displays a horizontal, snapping row of testimonials inside one outer list item. The holder
 * builds a TestimonialAdapter and an offset decoration when it is constructed and attaches them to
 * selectionsRv on the first bindTestimonials call. On every call, including the first, it replaces
 * the adapter's list with the given items.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.TestimonialOffsetDecoration as SpacingItemDecoration
import app.course.dashboard.TestimonialAdapter
import app.databinding4.SelectionsListBinding
import com.dornerio.tbapp.base.utils.RecyclerViewSnapHelper
import com.dornerio.tbapp.select.R

class SelectionsListViewHolder(
    private val context: Context,
    private val binding: SelectionsListBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private val LAYOUT_ID = R.layout.tbselect_selections_list

        val layoutId: Int
            get() {
                return LAYOUT_ID
            }


        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SelectionsListViewHolder {
            val itemBinding = DataBindingUtil.inflate<SelectionsListBinding>(inflater, R.layout.tbselect_selections_list, parent, false)
            return SelectionsListViewHolder(
                context = context,
                binding = itemBinding
            )
        }
    }


    /**
     * Created from the constructor's context once per holder and kept across rebinds.
     */
    private var adapter: TestimonialAdapter =
        TestimonialAdapter(context)

    private var itemDecoration = SpacingItemDecoration()

    fun bindTestimonials(testimonials: ArrayList<Any>) {
        // selectionsRv has no adapter until the first bind, so this setup runs only once per
        // holder; running it again would add another offset decoration on each rebind.
        if (binding.selectionsRv.adapter == null) {
            binding.selectionsRv.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.selectionsRv.addItemDecoration(itemDecoration)
            RecyclerViewSnapHelper().attachToRecyclerView(binding.selectionsRv)
            binding.selectionsRv.adapter = adapter
        }
        adapter.submitList(testimonials)
    }
}
