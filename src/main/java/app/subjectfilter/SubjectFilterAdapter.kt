/*
 * Shows a list of SubjectFilter entries in a RecyclerView: each row's holder is built by
 * SubjectFilterViewHolder.create and filled through bind, while new lists are compared using
 * SubjectFilterDiffCallback.
 */
package app.subjectfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter

class SubjectFilterAdapter : ListAdapter<SubjectFilter, SubjectFilterViewHolder>(SubjectFilterDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectFilterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return SubjectFilterViewHolder.create(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: SubjectFilterViewHolder, position: Int) {
        val order = getItem(position)
        holder.bind(order)
    }
}
