/*
 * Any two section items count as the same row, redrawn only if they differ by equals. Question
 * items and other items never match, so each list update replaces them.
 */
package app.solutions.drawer

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem

class NavDrawerDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is TestSolutionNavDrawerSectionItem && newItem is TestSolutionNavDrawerSectionItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TestSolutionNavDrawerSectionItem && newItem is TestSolutionNavDrawerSectionItem) {
            oldItem == newItem
        } else false
    }
}
