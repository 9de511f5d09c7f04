/*
 * Turns a list of mixed items into RecyclerView rows. Each Group becomes a GroupViewHolder row,
 * and any other item becomes an empty placeholder row. Changes to the list are diffed with
 * OnBoardingDiffCallback through ListAdapter.submitList.
 */
package app.study2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.drariro.listener.DrariRoListener
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.ui.EmptyItemViewHolder
import onboarding.OnBoardingDiffCallback

class StudyGroupAdapter(
    private val listener: DrariRoListener?,
    private var isSeeAllVisible: Boolean) : ListAdapter<Any, RecyclerView.ViewHolder>(OnBoardingDiffCallback()) {

    companion object {
        private const val GROUP = 1001
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a Group gets type 0, which onCreateViewHolder maps to the empty
        // holder.
        return if (getItem(position) is Group) GROUP else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Placeholder holders are left unbound.
        if (holder is GroupViewHolder) {
            holder.bind((item as Group), listener, isSeeAllVisible)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            GROUP -> GroupViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.EmptyViewHolderCreator.create(parent)
        }
    }
}
