/*
 * Displays a section's collapsed row in the navigation drawer: its name, its marked, attempted and
 * unattempted counts, and a progress bar. create() inflates the collapsed layout with data binding
 * without attaching it to the parent, because RecyclerView attaches rows itself. bind() overwrites
 * every field, so a reused holder shows no stale values.
 */
package app.navdrawer.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding3.ItemDrawerCollapsedLayoutBinding

import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.test.R

class CollapsedNavItemViewHolder(private val binding:ItemDrawerCollapsedLayoutBinding):RecyclerView.ViewHolder(binding.root) {

    fun bind(item:CollapsedNavItemData){
        binding.sectionNameTv.text = item.sectionName
        binding.markedCountTv.text = item.markedQuestions
        binding.attemptedCountTv.text = item.attemptedQuestions
        binding.unattemptedCountTv.text = item.unattemptedQuestions
        binding.sectionProgressBar.progress = item.sectionProgress
    }

    companion object{
        val layoutRes = R.layout.item_drawer_collapsed_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup):CollapsedNavItemViewHolder{
            val binding = DataBindingUtil.inflate<ItemDrawerCollapsedLayoutBinding>(inflater, layoutRes,viewGroup,false)
            return CollapsedNavItemViewHolder(binding)
        }

    }
}
