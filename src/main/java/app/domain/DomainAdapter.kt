/*
 * Lists API domain choices in a RecyclerView, binding each row through DomainViewHolder and
 * passing clicks to the given DomainSelectListener; items are stored as Any and diffed with
 * ObjectDiffCallback.
 */
package app.domain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.dashboard.diff.ObjectDiffCallback
import app.shared.FlavorData

class DomainAdapter(
    private val clickInterface: DomainSelectListener
) : ListAdapter<Any, DomainViewHolder>(ObjectDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DomainViewHolder {
        return DomainViewHolder.create(LayoutInflater.from(parent.context), parent)
    }

    /**
     * An item that is not a FlavorData is passed as null, and the holder then leaves the row
     * untouched.
     */
    override fun onBindViewHolder(holder: DomainViewHolder, position: Int) {
        holder.bind(
            flavor = getItem(position) as? FlavorData,
            clickInterface = clickInterface
        )
    }
}
