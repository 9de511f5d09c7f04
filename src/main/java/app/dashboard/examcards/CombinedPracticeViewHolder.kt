/*
 * Shows a CombinedPractice as a nested vertical list inside one outer RecyclerView row. The create
 * factory inflates the row layout and passes the shared view model, fragment manager and click
 * listener into the holder. On the first bind the holder builds a GalveVanAdapter with those same
 * objects and attaches it with a spacing decoration. Every later bind only submits the new item
 * list to that adapter, so the adapter and its listeners stay in place while the holder is reused.
 */
package app.dashboard.examcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.models.practice.models.CombinedPractice
import databinding.ItemCombinedPracticeBinding
import landing.GalveVanViewModel

class CombinedPracticeViewHolder(
    private val binding: ItemCombinedPracticeBinding,
    private val galveVanViewModel: GalveVanViewModel,
    private val fragmentManager: FragmentManager,
    private val vhItemClickListener: LessonViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object FACTORY {
        fun create(inflater: LayoutInflater,parent: ViewGroup,
              fm: FragmentManager,
              galveVanViewModel: GalveVanViewModel,
              vhItemClickListener: LessonViewModel): CombinedPracticeViewHolder {

            // Passes attachToParent as false because RecyclerView attaches the row view itself.
            val binding = DataBindingUtil.inflate<ItemCombinedPracticeBinding>(
                inflater,
                R.layout.item_combined_practice,
                parent, false
            )
            return CombinedPracticeViewHolder(
                binding,
                galveVanViewModel,
                fm,
                vhItemClickListener
            )
        }
    }
    /**
     * Built lazily on the first bind that has data, then reused for every later bind of this
     * holder.
     */
    private lateinit var adapter: GalveVanAdapter

    private fun setupRecyclerView() {
        adapter = GalveVanAdapter(
            galveVanViewModel = galveVanViewModel,
            fragmentManager = fragmentManager,
            vhItemClickListener = vhItemClickListener
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(itemView.context)
            adapter = this@CombinedPracticeViewHolder.adapter
            // Keeps a single SpacingItemDecoration on this RecyclerView; a second one would add
            // its offsets again and double the gaps.
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacingItemDecoration())
            }
        }
    }

    fun bind(
        practice: CombinedPractice?,
        goalId: String?,
        activeBatch: String?,
        language: String?,
        showGoalName: Boolean,
    ) {
        // If practice or its list is null, the method returns here, so a holder that already has
        // an adapter keeps showing the list it got from its previous bind.
        val dataList = practice?.list ?: return

        if (!::adapter.isInitialized) {
            setupRecyclerView()
        }

        // ListAdapter diffs the new list against the current one using ItemDiffCallback and
        // updates only the rows that changed.
        adapter.submitList(dataList)
    }
}
