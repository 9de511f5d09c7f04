/*
 * Shows one PersonalitySkillData row as a nested vertical list. On its first bind the holder
 * creates a PersonalitySkillsAdapter and a SmoothScrollLayoutManager and attaches them to
 * pagedList. Later binds of the same, possibly recycled, holder only submit the row's listOfItems
 * to that adapter. create inflates the row layout, and viewType exposes that layout id so an outer
 * adapter can use it as this row's view type.
 */
package app.testanalysis.skills

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.PagedListBinding
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.test.R

class PersonalitySkillDataViewHolder(private val binding: PagedListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    lateinit var personalitySkillsAdapter: PersonalitySkillsAdapter
    private var layoutManager: SmoothScrollLayoutManager? = null

    fun bind(item: PersonalitySkillData) {

        // The isInitialized guard makes the setup run once per holder, so rebinding does not
        // replace the adapter or the layout manager.
        if (!::personalitySkillsAdapter.isInitialized) {
            personalitySkillsAdapter = PersonalitySkillsAdapter(context = itemView.context)
            layoutManager =
                SmoothScrollLayoutManager(
                    context = binding.pagedList.context,
                    orientation = RecyclerView.VERTICAL,
                    reverseLayout = false
                ).apply {
                    maxNbItemsCap = 1
                }
            binding.pagedList.layoutManager = layoutManager
            binding.pagedList.setAdapter(personalitySkillsAdapter)
        }
        // Because PersonalitySkillDiffCallback never matches two items, each submit replaces every
        // inner row.
        personalitySkillsAdapter.submitList(item.listOfItems)
    }

    companion object {
        @LayoutRes
        private val LAYOUT_RES: Int = R.layout.item_test_analysis2_personality_test

        val viewType
            @LayoutRes get() = LAYOUT_RES

        fun create(inflater: LayoutInflater, parent: ViewGroup): PersonalitySkillDataViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = DataBindingUtil.inflate<PagedListBinding>(
                inflater,
                viewType,
                parent,
                false
            )
            return PersonalitySkillDataViewHolder(binding)
        }
    }
}
