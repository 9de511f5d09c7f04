/*
 * Shows one tab for each page of a ViewPager's adapter in a horizontal list, and a CustomLayout
 * supplies each tab's layout and content. No tab appears until both setCustomLayout and
 * setViewPager have been called, because the item count stays zero until both are set. When a page
 * is selected, every tab is rebound so that tab shows as selected, and the strip scrolls to it.
 * Tapping a tab makes its page current in the pager, which then fires that same page-selected
 * path.
 */
package com.dornerio.tbapp.test.solutions.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/** A horizontal strip of question tabs kept in step with a ViewPager; each tab's view comes from a [CustomLayout]. */
class TestQuestionsTabsRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Supplies the tab layout and binds one tab's view for a position. */
    interface CustomLayout {
        fun getLayoutId(): Int
        fun bindView(view: View?, position: Int): Boolean
    }

    private var customLayout: CustomLayout? = null
    private var viewPager: ViewPager? = null
    private val tabsAdapter = TabsAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = tabsAdapter
    }

    fun setCustomLayout(layout: CustomLayout) {
        customLayout = layout
        tabsAdapter.notifyDataSetChanged()
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Rebinds every tab so the isSelected flag moves to the newly current one.
                tabsAdapter.notifyDataSetChanged()
                smoothScrollToPosition(position)
            }
        })
        tabsAdapter.notifyDataSetChanged()
    }

    private inner class TabsAdapter : Adapter<ViewHolder>() {
        /**
         * For example, a pager adapter with 5 pages gives 5 tabs once a CustomLayout is set; with
         * no layout, no pager or no pager adapter the count is 0.
         */
        override fun getItemCount(): Int = if (customLayout == null) 0 else viewPager?.adapter?.count ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(customLayout!!.getLayoutId(), parent, false)
            return object : ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.itemView.isSelected = viewPager?.currentItem == position
            customLayout?.bindView(holder.itemView, position)
            // The position is read when the click happens, not captured at bind time, so a
            // recycled holder selects the page it shows now.
            holder.itemView.setOnClickListener { viewPager?.currentItem = holder.bindingAdapterPosition }
        }
    }
}
