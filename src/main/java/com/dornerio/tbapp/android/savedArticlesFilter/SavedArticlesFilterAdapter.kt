/*
 * Shows blog categories in a RecyclerView, where categories with a non-empty children list get an
 * expandable row with sub-category rows inflated into a LinearLayout, and the rest get a single
 * checkbox row. Checkbox clicks toggle isChecked on the BlogCategory objects themselves, so the
 * items list holds the filter state and each rebind redraws rows from it. Checking a parent pushes
 * the same value to every child model and to the sub-row checkboxes already shown. Expansion lives
 * in category.isExpanded: the drop-down click flips it and animates the container, and binding
 * sets visibility from it.
 */
package com.dornerio.tbapp.android.savedArticlesFilter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.AnimationUtils2 as AnimationUtils
import com.dornerio.tbapp.models.misc.BlogCategory

/**
 * The click handlers change the items in place, so callers holding this list see the filter
 * choices without any callback.
 */
class SavedArticlesFilterAdapter(private val context: Context,
                                 private val items: MutableList<BlogCategory>,
                                 private val savedArticleLoader: SavedArticleLoader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var normalViewType = 0
    private var expandableViewType = 1

    /**
     * For example, a category with children [A, B] maps to 1 and gets the drop-down layout, while
     * null or empty children map to 0; the super call's result is not used.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val category = items[position]
        return when {
            category.children != null && category.children.size > 0 -> {
                expandableViewType
            }
            else -> {
                normalViewType
            }
        }
    }

    /**
     * Dispatch is by holder class, which lines up with the view type because onCreateViewHolder
     * builds one holder class per type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = items[position]
        when (holder) {
            is CategoryViewHolder -> {
                bindLeafCategory(category, holder)
            }
            is ExpandableCategoryViewHolder -> {
                bindExpandableCategory(category, holder)
            }
        }
    }

    /**
     * Any view type other than 0 or 1 falls through to the leaf layout below.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        when (viewType) {
            expandableViewType -> {
                val view = inflater.inflate(R.layout.list_item_filter_category_drop_down, viewGroup, false)
                return ExpandableCategoryViewHolder(view)
            }
            normalViewType -> {
                val view = inflater.inflate(R.layout.list_item_filter_category, viewGroup, false)
                return CategoryViewHolder(view)
            }
        }
        val view = inflater.inflate(R.layout.list_item_filter_category, viewGroup, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun bindLeafCategory(category: BlogCategory, holder: CategoryViewHolder) {
        holder.nameView.text = category.name
        // The checkbox is looked up here because the holder keeps its own reference private; the
        // listener is set on every bind so it captures this position's category and not one left
        // on a recycled row.
        val checkBox = holder.itemView.findViewById<CheckBox>(R.id.filterCB)
        checkBox.isChecked = category.isChecked
        checkBox.setOnClickListener { onSubCategoryClicked(category, checkBox, it) }
    }

    private fun bindExpandableCategory(category: BlogCategory, holder: ExpandableCategoryViewHolder) {
        holder.nameView.text = category.name
        holder.checkBox.isChecked = category.isChecked
        // The holder is passed so the handler can tick this row's sub-category checkboxes as well
        // as the models.
        holder.checkBox.setOnClickListener { onCategoryCheckClicked(category, holder, this, it) }
        val subCategories = category.children
        // Sub-rows are rebuilt on every bind because a recycled holder may still hold another
        // category's children.
        addSubCategories(subCategories, holder)
        // Visibility is set without animation here so a recycled row matches the model at once.
        if (category.isExpanded) {
            holder.subCategoryContainer.visibility = View.VISIBLE
        } else {
            holder.subCategoryContainer.visibility = View.GONE
        }
        holder.dropDownIcon.setOnClickListener {
            onExpandClicked(category, this, holder, it)
        }
    }

    private fun addSubCategories(subCategories: MutableList<BlogCategory>, holder: ExpandableCategoryViewHolder) {
        // Clearing first stops sub-rows from piling up across repeated binds of the same holder.
        holder.subCategoryContainer.removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (subCategory in subCategories) {
            val view = inflater.inflate(R.layout.list_item_filter_sub_category, holder.subCategoryContainer, false)
            view.findViewById<TextView>(R.id.subfilterNameTV).text = subCategory.name
            val checkBox = view.findViewById<CheckBox>(R.id.subFilterCB)
            checkBox.isChecked = subCategory.isChecked
            checkBox.setOnClickListener { onSubCategoryClicked(subCategory, checkBox, it) }
            holder.subCategoryContainer.addView(view)
        }
    }

    private fun animateCollapse(view: View, duration: Int) {
        AnimationUtils.collapseWithListener(view, CollapseAnimationListener(), duration)
    }

    private fun animateExpand(view: View, duration: Int) {
        AnimationUtils.expandWithListener(view, ExpandAnimationListener(), duration)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.filterNameTV)
        private val checkBox: CheckBox = itemView.findViewById(R.id.filterCB)
    }

    class ExpandableCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.filterNameTV)
        val dropDownIcon: ImageView = itemView.findViewById(R.id.filterDropDownIV)
        val checkBox: CheckBox = itemView.findViewById(R.id.filterCB)
        val subCategoryContainer: LinearLayout = itemView.findViewById(R.id.subFilterLL)
    }

    /**
     * Both the visible sub-row checkboxes and the child models must change, since the views only
     * reread the models on the next bind.
     */
    private fun updateCheckedState(holder: ExpandableCategoryViewHolder, category: BlogCategory, isChecked: Boolean) {
        setSubCategoriesChecked(holder, isChecked)
        setChildrenChecked(category, isChecked)
    }

    private fun setSubCategoriesChecked(holder: ExpandableCategoryViewHolder, isChecked: Boolean) {
        val size = holder.subCategoryContainer.childCount
        // The range 0..size is inclusive, so the last index equals childCount; getChildAt returns
        // null there and the ?.let skips it.
        for (i in 0..size) {
            holder.subCategoryContainer.getChildAt(i)?.let {
                it.findViewById<CheckBox>(R.id.subFilterCB).isChecked = isChecked
            }
        }
    }

    private fun setChildrenChecked(category: BlogCategory, isChecked: Boolean) {
        // A category with null or empty children has nothing to propagate.
        if (category.children == null || category.children.size <= 0) return
        val children = category.children
        for (child in children) {
            child.isChecked = isChecked
        }
    }

    class CollapseAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {}

        override fun onAnimationStart(animation: Animation) {}
    }

    class ExpandAnimationListener : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {}

        override fun onAnimationRepeat(animation: Animation) {}
    }

    companion object {
        /**
         * The new state comes from the model, not from the checkbox, and is then written back to
         * it. Example: an unchecked parent with two children becomes checked, both child models
         * become checked and both sub-row checkboxes are ticked.
         */
        private fun onCategoryCheckClicked(category: BlogCategory, holder: ExpandableCategoryViewHolder, adapter: SavedArticlesFilterAdapter, view: View) {
            category.isChecked = !category.isChecked
            holder.checkBox.isChecked = category.isChecked
            if (category.isChecked) {
                adapter.updateCheckedState(holder, category, true)
            } else {
                adapter.updateCheckedState(holder, category, false)
            }
        }

        /**
         * On expand the container is made visible before the animation starts, and the icon turns
         * from 0 to -180 degrees; collapsing runs the reverse rotation.
         */
        private fun onExpandClicked(category: BlogCategory, adapter: SavedArticlesFilterAdapter, holder: ExpandableCategoryViewHolder, view: View) {
            if (category.isExpanded) {
                category.isExpanded = false
                adapter.animateCollapse(holder.subCategoryContainer, 1)
                AnimationUtils.rotateBetween(view, -180, 0)
            } else {
                category.isExpanded = true
                holder.subCategoryContainer.visibility = View.VISIBLE
                adapter.animateExpand(holder.subCategoryContainer, 1)
                AnimationUtils.rotateBetween(view, 0, -180)
            }
        }

        /**
         * Toggles only this sub-category; the parent's checked state is left as it was.
         */
        private fun onSubCategoryClicked(subCategory: BlogCategory, checkBox: CheckBox, view: View) {
            subCategory.isChecked = !subCategory.isChecked
            checkBox.isChecked = subCategory.isChecked
        }
    }

    interface SavedArticleLoader {}
}
