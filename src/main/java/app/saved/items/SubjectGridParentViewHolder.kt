/*
 * Shows a block of saved subjects as a two-column grid nested inside the saved-items list, with a
 * view-all toggle when there are more than six. On first use, bind creates the nested
 * SavedItemsAdapter and layout manager. It then resets the toggle to collapsed and submits either
 * the whole list or its first six entries. setupViewAllToggle switches between those two lists on
 * each tap, keeping the chevron, label and expanded flag in step.
 */
package app.saved.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.setDebouncedClickListener as onSafeClick
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.saved_module.R
import app.testpopup.TestPopupEventListener
import databinding.ItemSavedStudyNotesBinding

class SubjectGridParentViewHolder(
    val binding: ItemSavedStudyNotesBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set up in the first bind. The toggle handler reads it, so it is only used after bind has
     * run.
     */
    private lateinit var adapter: SavedItemsAdapter
    /**
     * Tracks whether the full list or only the first six subjects is shown; it is per holder and
     * is reset to collapsed on each bind.
     */
    private var expanded: Boolean = false

    companion object Factory {
        val viewType = R.layout.item_saved_study_notes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager
        ) =
            SubjectGridParentViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.item_saved_study_notes,
                    parent,
                    false
                ), fragmentManager
            )
    }

    // Switches between the first six subjects and the full subject list
    private fun setupViewAllToggle(item: SubjectGridParent, viewModel: TestPopupEventListener) {
        // The toggle row is visible only when there are more than six subjects, so subList(0, 6)
        // has six entries to take.
        binding.viewAllLl.onSafeClick {
            if (expanded) {
                adapter.submitList(item.subjectList.subList(0, 6) as MutableList<*>)
                binding.chevronToggle.rotation = 90f
                binding.subjectViewAllText.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
                viewModel.onPopupShown()
                expanded = false
            } else {
                adapter.submitList(item.subjectList as MutableList<*>)
                binding.chevronToggle.rotation = -90f
                binding.subjectViewAllText.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.collapse)
                expanded = true
            }
        }

    }

    fun bind(item: SubjectGridParent, viewModel: TestPopupEventListener) {
        // The nested adapter and layout manager are set up once per holder; the list and toggle
        // state are refreshed on every bind.
        if (!(::adapter.isInitialized)) {
            adapter = SavedItemsAdapter(viewModel , fragmentManager)
            binding.savedNotesGridView.layoutManager =
                GridLayoutManager(itemView.context, 2)

            binding.savedNotesGridView.adapter = adapter

            // Stops a second SavedItemSpacing from being stacked on the same grid, which would
            // apply its offsets twice.
            if ((binding.savedNotesGridView.itemDecorationCount == 0)) {
                binding.savedNotesGridView.addItemDecoration(
                    SavedItemSpacing(
                        binding.root.context
                    )
                )
            }
        }

        // A recycled holder may still be expanded from an earlier item, so the state is reset
        // before the new list is chosen.
        expanded = false
        binding.chevronToggle.rotation = 90f
        binding.subjectViewAllText.text =
            itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)

        // For example, 9 subjects show the first 6 with the toggle visible, a tap shows all 9, and
        // another tap returns to 6. With 6 or fewer the whole list shows and the toggle is hidden.
        if (item.subjectList.size <= 6) {
            adapter.submitList(item.subjectList as MutableList<*>)
            binding.viewAllLl.visibility = View.GONE
        } else {
            adapter.submitList(item.subjectList.subList(0, 6) as MutableList<*>)
            binding.viewAllLl.visibility = View.VISIBLE
        }

        adapter.notifyDataSetChanged()

        // Registered on every bind so the handler works with this bind's item, not an earlier one.
        setupViewAllToggle(item, viewModel)
    }
}
