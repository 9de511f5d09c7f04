/*
 * Shows the whole category tree as one flat list: showCategories walks each category and its
 * children depth first, storing each with its depth, and the adapter indents each row by that
 * depth. The presenter must be set before the view is created, since it is started only in
 * onViewCreated; it is stopped when the view is destroyed. Tapping a row hands the category's name
 * to BlogCategoryActivity and does nothing when the fragment is hosted by another activity.
 */
package com.dornerio.tbapp.android.blog.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blog.category.BlogCategoryContract
import app.blog.category.BlogCategoryView
import app.share.CommonUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogCategory

/**
 * The blog's categories, sub-categories indented under their parent; choosing one returns its
 * name to the blog screen through [BlogCategoryActivity.finishWithTabName].
 */
class BlogCategoryFragment : BaseFragment(), BlogCategoryView {

    companion object {
        fun newInstance() = BlogCategoryFragment()
    }

    /**
     * Set from outside before onViewCreated; a presenter set later is not started by this
     * fragment.
     */
    private var presenter: BlogCategoryContract? = null
    /**
     * Flattened tree rows in display order, each a category paired with its nesting depth, 0 for
     * the top level.
     */
    private val rows = ArrayList<Pair<BlogCategory, Int>>()
    /**
     * Null before the view exists or when the layout lacks blog_category_rv; every use is
     * null-safe.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_blog_category, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(R.id.blog_category_rv)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CategoryAdapter()
        }
        presenter?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the start in onViewCreated, so a recreated view starts the presenter again.
        presenter?.stop()
    }

    override fun setPresenter(presenter: BlogCategoryContract) {
        this.presenter = presenter
    }

    /**
     * True while attached, even without a view; the view lookups below tolerate a missing view.
     */
    override fun isActive(): Boolean = isAdded

    override fun showCategories(categories: List<BlogCategory>) {
        rows.clear()
        // Depth first, each parent before its children: a parent A with children B and C, followed
        // by D, gives rows A(0), B(1), C(1), D(0). A null children list ends the recursion.
        fun add(list: List<BlogCategory>?, depth: Int) {
            list?.forEach { category ->
                rows.add(category to depth)
                add(category.children, depth + 1)
            }
        }
        add(categories, 0)
        recyclerView?.adapter?.notifyDataSetChanged()
        // Showing the list also hides the progress bar.
        showContent()
    }

    override fun setLoadingVisible(loadingVisible: Boolean) {
        view?.findViewById<View>(R.id.blog_category_progress)?.visibility =
            if (loadingVisible) View.VISIBLE else View.GONE
    }

    override fun hideContent() {
        setLoadingVisible(false)
        // Hides the list without showing any message; errors arrive through showError instead.
        recyclerView?.visibility = View.GONE
    }

    override fun showContent() {
        setLoadingVisible(false)
        recyclerView?.visibility = View.VISIBLE
    }

    override fun showError(error: String?) {
        CommonUtils.showErrorMessage(activity, error)
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_blog_category, parent, false)
            ) {}

        override fun getItemCount(): Int = rows.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (category, depth) = rows[position]
            val name = holder.itemView.findViewById<TextView>(R.id.blog_category_name_tv)
            name?.text = category.name
            // The indent grows linearly with depth: depth 2 pads by twice blog_category_indent at
            // the start edge, and the other sides are reset to 0 on every bind.
            name?.setPaddingRelative(depth * resources.getDimensionPixelSize(R.dimen.blog_category_indent), 0, 0, 0)
            // A null name is passed on as an empty string.
            holder.itemView.setOnClickListener {
                (activity as? BlogCategoryActivity)?.finishWithTabName(category.name.orEmpty())
            }
        }
    }
}
