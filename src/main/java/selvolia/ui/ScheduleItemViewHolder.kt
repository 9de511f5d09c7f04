/*
 * Binds one schedule row through data binding. It sets the index and title, then shows either
 * progress text and a bar, or a demo badge with the module container, depending on showProgress.
 * The row's position, click listener and section bundle are handed to the binding as variables.
 */
package selvolia.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import sr.ScheduleItemBinding

class ScheduleItemViewHolder(
    private val binding: ScheduleItemBinding,
    private val clickListener: SectionClickListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(selvoLiaScheduleItem: SelvoLiaScheduleItem, showProgress: Boolean) {
        binding.apply {
            indexText.text = "${selvoLiaScheduleItem.index}."
            titleText.text = selvoLiaScheduleItem.title
            if (showProgress) {
                // For example, attemptedItems 3 and totalItems 10 give "3/10 modules"; the bar
                // takes percentage as its progress value.
                progressText.text =
                    "${selvoLiaScheduleItem.attemptedItems}/${selvoLiaScheduleItem.totalItems} modules"
                progressBar.progress = selvoLiaScheduleItem.percentage
                moduleContainer.visibility = View.GONE
            } else {
                if (selvoLiaScheduleItem.isDemoAvailable) {
                    demoBadge.visibility = View.VISIBLE
                } else {
                    demoBadge.visibility = View.GONE
                }
                progressText.visibility = View.GONE
                progressBar.visibility = View.GONE
                moduleContainer.visibility = View.VISIBLE
            }
            if (selvoLiaScheduleItem.showDivider) {
                dividerLayout.divider.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the divider's space, so the row height is the same with or
                // without it.
                dividerLayout.divider.visibility = View.INVISIBLE
            }
            // The adapter position is read at bind time.
            position = adapterPosition
            setClickListener(clickListener)
            val selvoLiaSectionBundle = selvoLiaScheduleItem.selvoLiaSectionBundle
            // This writes the row title into the item's own bundle object, and a null bundle is
            // passed on as null.
            selvoLiaSectionBundle?.sectionName = selvoLiaScheduleItem.title
            sectionBundle = selvoLiaSectionBundle
        }
    }
}
