/*
 * Inflates the advance-experience layout through data binding. On bind it only flushes pending
 * bindings, since the holder receives no item data.
 */
package passholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.PassAdvanceExperienceWithBinding
import com.dornerio.tbapp.R

/** The passes page's "experience advance preparation" block: a fixed layout with no item data. */
class AdvanceExperienceViewHolder(private val binding: PassAdvanceExperienceWithBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.executePendingBindings()
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AdvanceExperienceViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; attaching here would
            // add it to the parent before RecyclerView does.
            val binding: PassAdvanceExperienceWithBinding = DataBindingUtil.inflate(
                inflater, R.layout.pass_advance_experience_with, viewGroup, false
            )
            return AdvanceExperienceViewHolder(binding)
        }
    }
}
