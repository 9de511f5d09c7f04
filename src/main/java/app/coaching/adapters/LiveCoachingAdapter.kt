/*
 * Each row is drawn as a LiveCoaching course card. ListAdapter diffs every submitted list against
 * the previous one with LiveCoachingDiffCallback, then calls onCreateViewHolder and
 * onBindViewHolder only for the rows that changed.
 */
package app.coaching.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching

/**
 * The horizontal row of course cards: one EnrolledCoursesViewHolder per course; taps go to
 * [clickListener]. [isSelected] is handed to each card as its installed-exam flag.
 */
class LiveCoachingAdapter(
    private val clickListener: WeltaRioListener,
    private val isSelected: Boolean?,
    private val lessonViewModel: LessonViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(LiveCoachingDiffCallback()) {

    /**
     * With no getItemViewType override, every row shares one view type and one holder kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EnrolledCoursesViewHolder.create(LayoutInflater.from(parent.context), parent)

    /**
     * Both casts assume the list holds only LiveCoaching items; any other item throws
     * ClassCastException here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EnrolledCoursesViewHolder).bind(getItem(position) as LiveCoaching, clickListener, isSelected)
    }

    private class LiveCoachingDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match by course id. A row where either item is not a LiveCoaching never matches, so
         * DiffUtil removes and reinserts it instead of moving it.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is LiveCoaching && newItem is LiveCoaching && oldItem.id == newItem.id

        /**
         * This runs only for pairs that areItemsTheSame matched. Whatever LiveCoaching's equals
         * compares decides whether the card is bound again.
         */
        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
