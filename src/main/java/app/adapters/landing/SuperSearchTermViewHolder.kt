/*
 * Shows one search term row through data binding. When the row is tapped, it posts a
 * SuperSearchTermClickEvent carrying that term to the default EventBus for whichever subscriber is
 * registered. bind sets the term first and then the click listener.
 */
package app.adapters.landing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.search.R
import databinding.SuperSearchTermBinding
import de.greenrobot.event.EventBus

class SuperSearchTermViewHolder(
    private val binding: SuperSearchTermBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SuperSearchTermViewHolder {
            return SuperSearchTermViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.super_search_term_item,
                    viewGroup,
                    false
                )
            )
        }

    }

    private fun bindClickListener(superSearchTerm: SuperSearchTerm) {
        // Each bind sets a new listener in place of the old one, so a recycled row always posts
        // the term it currently shows.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(
                SuperSearchTermClickEvent(superSearchTerm)
            )
        }
    }

    private fun bindTerm(superSearchTerm: SuperSearchTerm) {
        // Assigning the binding variable lets the layout's expressions draw the term's fields.
        binding.item = superSearchTerm
    }

    fun bind(superSearchTerm: SuperSearchTerm) {
        bindTerm(superSearchTerm)
        bindClickListener(superSearchTerm)
    }
}
