/*
 * Binds one SubjectFilter to a list row. It sets the name text and picks a background color from
 * the theme preference and the selection flag. A tap becomes an event on the default EventBus
 * rather than a call back into the adapter. Rows are built through create, which inflates the
 * data-bound layout.
 */
package app.subjectfilter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.doubt.databinding.SubjectFilterBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class SubjectFilterViewHolder(private val binding: SubjectFilterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(subjectFilter: SubjectFilter) {
        binding.subjectFilterText.text =  subjectFilter.name

        // theme value 1 selects the dark palette
        if (AppPrefs.getTheme() != 1) {
            // In the light palette, selected rows get pale grey and the rest white; for example,
            // theme 0 with isSelected true gives pale_grey.
            if (subjectFilter.isSelected) {
                binding.subjectFilterLayout.setBackgroundColor(itemView.context.resources.getColor(R.color.pale_grey))
            } else {
                binding.subjectFilterLayout.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
            }
        } else {
            if (subjectFilter.isSelected) {
                binding.subjectFilterLayout.setBackgroundColor(itemView.context.resources.getColor(R.color.DarkSurfaceSelection))
            } else {
                binding.subjectFilterLayout.setBackgroundColor(itemView.context.resources.getColor(R.color.DarkSurfaceSecondary))
            }
        }

        // Click listener
        binding.subjectFilterLayout.setOnClickListener {
            onFilterClicked(subjectFilter, it)
        }


    }

    private fun onFilterClicked(subjectFilter: SubjectFilter, view: View) {
        // Subscribers receive the whole SubjectFilter under the key "apply_filter"; this row does
        // not recolor itself here, so its colors change only on the next bind.
        EventBus.getDefault().post(FilterEvent("apply_filter", subjectFilter))
    }


    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SubjectFilterViewHolder {
            // attachToParent is false because RecyclerView attaches the item view itself.
            val itemBinding: SubjectFilterBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.doubt.R.layout.subject_filter_rv_item,
                viewGroup,
                false
            )
            return SubjectFilterViewHolder(itemBinding)
        }

    }
}
