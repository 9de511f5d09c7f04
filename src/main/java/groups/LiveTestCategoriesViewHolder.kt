/*
 * Shows one horizontal row of chips built from a HorizontalRv's items: each Category item becomes
 * a checkable chip, and any other item becomes the filter chip. Each bind hands a fresh inner
 * adapter the model's own item list. A tap on a category clears the isChecked flag on every
 * Category in that list, checks the tapped one, redraws the row and reports the choice to the
 * LiveTestListener.
 */
package groups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livetest.LiveTestListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.mivivo.livePanel.fragments.onGoingLiveTests.Category
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv
import com.google.android.material.chip.Chip

/**
 * The live panel's category row: one chip per offered category, the checked one marked, and a
 * trailing filter chip (the row's last, non-category item) that opens the exam filter.
 */
class LiveTestCategoriesViewHolder(
    itemView: View,
    private val listener: LiveTestListener
) : RecyclerView.ViewHolder(itemView) {

    private val categoriesRv: RecyclerView = itemView.findViewById(R.id.live_test_categories_rv)

    init {
        // The layout manager is set once per holder, because the holder is reused; bind only swaps
        // the adapter.
        categoriesRv.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun bind(horizontalRv: HorizontalRv) {
        // The adapter keeps horizontalRv.items itself, so the isChecked changes made on a tap land
        // in the model and are still there at the next bind.
        categoriesRv.adapter = CategoryChipAdapter(horizontalRv.items)
    }

    private inner class CategoryChipAdapter(private val items: List<Any>) :
        RecyclerView.Adapter<CategoryChipHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryChipHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_test_category, parent, false)
            // The cast needs item_live_test_category's root view to be a Chip; any other root
            // throws ClassCastException here.
            return CategoryChipHolder(view as Chip)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: CategoryChipHolder, position: Int) {
            val item = items[position]
            val chip = holder.chip
            // Chips are recycled between category and filter items, so the old listener is cleared
            // before either branch sets a new one.
            chip.setOnClickListener(null)
            if (item is Category) {
                chip.text = item.name
                chip.isCheckable = true
                chip.isChecked = item.isChecked
                chip.setOnClickListener {
                    // The position is read when the tap happens, not when the chip is bound; while
                    // the adapter is mid-update it is NO_POSITION and the tap is dropped.
                    val clickedPosition = holder.bindingAdapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // Only one category is checked at a time; a tap on the checked one keeps it.
                    items.forEach { (it as? Category)?.isChecked = false }
                    item.isChecked = true
                    // Every chip is rebound so the one that was checked before shows unchecked.
                    // Example: with items [A checked, B, filter], a tap on B sets A false and B
                    // true, then the listener gets B's _id, position 1 and B's name.
                    notifyDataSetChanged()
                    listener.categoriesClicked(item._id, clickedPosition, item.name)
                }
            } else {
                chip.text = chip.context.getString(R.string.filter)
                // The chip is unchecked while it may still be checkable, since a Chip ignores
                // setChecked once it is not checkable; a recycled, checked category chip would
                // otherwise stay checked as the filter.
                chip.isChecked = false
                chip.isCheckable = false
                chip.setOnClickListener { listener.onPaginationEnded() }
            }
        }
    }

    private class CategoryChipHolder(val chip: Chip) : RecyclerView.ViewHolder(chip)

    companion object {
        /**
         * Inflates the row without attaching it, since RecyclerView adds the holder's view itself.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup, listener: LiveTestListener) =
            LiveTestCategoriesViewHolder(
                inflater.inflate(R.layout.item_live_test_categories, parent, false),
                listener
            )
    }
}
