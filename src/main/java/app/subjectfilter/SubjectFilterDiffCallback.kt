/*
 * Supplies the item and content comparisons that SubjectFilterAdapter hands to DiffUtil when a new
 * list of SubjectFilter entries is submitted.
 */
package app.subjectfilter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

class SubjectFilterDiffCallback: DiffUtil.ItemCallback<SubjectFilter>() {
    override fun areItemsTheSame(oldItem: SubjectFilter, newItem: SubjectFilter): Boolean {
       return false
    }

    override fun areContentsTheSame(oldItem: SubjectFilter, newItem: SubjectFilter): Boolean {
        return false
    }
}
