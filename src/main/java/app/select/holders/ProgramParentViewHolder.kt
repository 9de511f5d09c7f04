/*
 * Shows a horizontal row of programs from a ProgramCardParent inside one outer list item. create
 * inflates item_program_parent and stores the fragment manager and screen name. bind then builds a
 * fresh ProgramListAdapter from the fragment manager and the fromParent argument, and submits the
 * parent's program list to it.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.dashboard.ProgramItemDecoration
import app.course.dashboard.ProgramListAdapter
import app.databinding4.ProgramParentBinding
import com.dornerio.tbapp.models.coursesCategory.ProgramCardParent
import com.dornerio.tbapp.select.R

class ProgramParentViewHolder(private val binding: ProgramParentBinding,
                              private val fragmentManager: FragmentManager,
                              private val fromScreen : String) :
    RecyclerView.ViewHolder(binding.root) {
    private var adapter : ProgramListAdapter? = null
    companion object {
        private val LAYOUT_ID = R.layout.item_program_parent

        val layoutId: Int
            get() {
                return LAYOUT_ID
            }

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            fromScreen: String
        ): ProgramParentViewHolder {
            val itemBinding = DataBindingUtil.inflate<ProgramParentBinding>(inflater, layoutId, viewGroup, false)
            return ProgramParentViewHolder(
                binding = itemBinding,
                fragmentManager = fragmentManager,
                fromScreen = fromScreen
            )
        }
    }

    fun bind(data: ProgramCardParent, fromParent : String) {
        // adapter is null only before the first bind, so the spacing decoration is added once per
        // holder, even though the adapter itself is replaced below on every bind.
        if (adapter == null) {
            binding.programsRv.addItemDecoration(ProgramItemDecoration(binding.root.context))
        }
        adapter = ProgramListAdapter(fragmentManager, fromParent)
        binding.programsRv.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.programsRv.adapter = adapter
        // The cast needs programList to be an ArrayList at runtime; any other List type throws
        // ClassCastException. adapter was just assigned, so the ?. call always runs.
        adapter?.submitList(data.programList as ArrayList<*>)
    }
}
