/*
 * Displays a section's expanded row in the navigation drawer and fills the same fields as the
 * collapsed row: section name, the marked, attempted and unattempted counts, and progress.
 * create() inflates the expanded layout with data binding and leaves attaching to RecyclerView.
 * bind() sets every field on each call, so recycled holders carry nothing over from their last
 * item.
 */
package app.navdrawer.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding3.ItemDrawerExpandedLayoutBinding

import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.test.R

class ExpandedNavItemViewHolder(private val binding:ItemDrawerExpandedLayoutBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item:ExpandedNavItemData){
        binding.sectionNameTv.text = item.sectionName
        binding.markedCountTv.text = item.markedQuestions
        binding.attemptedCountTv.text = item.attemptedQuestions
        binding.unattemptedCountTv.text = item.unattemptedQuestions
        binding.sectionProgressBar.progress = item.sectionProgress
    }

    companion object{

        val layoutRes = R.layout.item_drawer_expanded_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ExpandedNavItemViewHolder{
            val binding =  DataBindingUtil.inflate<ItemDrawerExpandedLayoutBinding>(inflater, layoutRes,viewGroup,false)
            return ExpandedNavItemViewHolder(binding)
        }

    }


}
