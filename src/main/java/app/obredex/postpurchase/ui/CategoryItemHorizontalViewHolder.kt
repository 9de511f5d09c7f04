/*
 * The holder is inflated through create and gets its horizontal layout manager once, then each
 * bind builds a fresh chip adapter from the row's non-null categories. Chips read their selected
 * flag from each CategoryItem, so the selection must be set in the data before binding.
 */
package app.obredex.postpurchase.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zaltetia.mainsanswer.CategoryClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItemHorizontal

/**
 * A horizontal row of category chips (the subjects of a goal page tab); the selected chip is shown
 * bold, and a tap on a chip goes to the listener with the chip's position.
 */
class CategoryItemHorizontalViewHolder(
    itemView: View,
    private val listener: CategoryClickListener
) : RecyclerView.ViewHolder(itemView) {

    private val recyclerView: RecyclerView = itemView.findViewById(R.id.category_item_horizontal_rv)

    init {
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /** screenSource names the screen for the row's analytics; the chips themselves do not use it. */
    fun bind(item: CategoryItemHorizontal, screenSource: String) {
        // A new adapter per bind drops the old row's chips; positions index the filtered list, so
        // the listener's position can differ from the index in the unfiltered categories.
        recyclerView.adapter = ChipAdapter(item.categories.filterNotNull(), listener)
    }

    private class ChipAdapter(
        private val items: List<CategoryItem>,
        private val listener: CategoryClickListener
    ) : RecyclerView.Adapter<ChipHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder =
            ChipHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_chip, parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ChipHolder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            // Typeface and selected state are both set on every bind, so a recycled chip never
            // keeps the bold of a previously selected one.
            holder.title.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
            holder.title.isSelected = item.isSelected
            holder.itemView.setOnClickListener {
                // Read at tap time because the holder may have moved or been removed; NO_POSITION
                // drops the tap.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) listener.onCategoryClick(items[pos], pos)
            }
        }
    }

    private class ChipHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.category_chip_title)
    }

    companion object {
        private val layoutRes = R.layout.item_category_item_horizontal

        fun getLayout(): Int = layoutRes

        /**
         * The view type is the layout resource id, the same value getLayout returns.
         */
        fun getViewType(): Int = layoutRes

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: CategoryClickListener
        ): CategoryItemHorizontalViewHolder {
            return CategoryItemHorizontalViewHolder(inflater.inflate(layoutRes, parent, false), listener)
        }
    }
}
