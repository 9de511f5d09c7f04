/*
 * A base list fragment for blog tabs that show one level of categories; a subclass supplies only
 * its layout and its presenter type. The presenter is set from outside, loads categories and calls
 * back showCategories, setLoadingVisible, hideContent, showContent or showError, which touch only
 * views that exist, so a callback that arrives after the view is gone does nothing. Loading starts
 * either in setPresenter, when the view is already up, or in onViewCreated, when the presenter
 * came first and nothing is held yet. A tapped category swaps BlogsFragment's container for an
 * article list bound to that category's id.
 */
package com.dornerio.tbapp.android.blog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blog.BlogCategoryListView
import com.dornerio.tbapp.R
import blog.BlogCommonPresenter
import blog.BlogPresenter
import com.dornerio.tbapp.android.blog.common.BlogCommonFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.RetryableQuestion
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.BlogRepository2

/**
 * A blog tab listing the sub-categories of one branch of the blog (exams, study notes). Tapping a
 * category opens its articles in place of the blog screen; back returns to the tabs.
 */
abstract class BlogCategoryTabFragment<T : RetryableQuestion> : BaseFragment(), BlogCategoryListView<T> {

    /**
     * Null until setPresenter runs; every use is null-safe, so a fragment without a presenter
     * shows an empty list.
     */
    private var presenter: T? = null
    /**
     * Kept on the fragment rather than the view, so a recreated view can reuse the categories
     * already loaded.
     */
    private val categories = ArrayList<BlogCategory>()
    private val adapter = CategoryAdapter()

    /**
     * Inflated in onCreateView; the layout must contain blog_category_rv, while progress_bar and
     * blog_category_error_tv are looked up null-safely and may be absent.
     */
    protected abstract val layoutId: Int

    override fun setPresenter(presenter: T) {
        this.presenter = presenter
        // The presenter may arrive after the view is up (BlogsFragment makes it in onViewCreated).
        if (view != null) presenter.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.blog_category_rv)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Starts loading only when nothing is held yet; a view recreated while the fragment still
        // holds its categories shows them without a new request.
        if (categories.isEmpty()) presenter?.start()
    }

    override fun onDestroy() {
        // Stop runs when the fragment is destroyed, not when its view is; callbacks that land in
        // between are absorbed by the null-safe view lookups.
        presenter?.stop()
        super.onDestroy()
    }

    /**
     * False once the view is gone, so the presenter can tell a view-less fragment from a live one.
     */
    override fun isActive(): Boolean = isAdded && view != null

    /**
     * Replaces rather than appends: the list is cleared first, so a repeated load shows no
     * duplicates, and the whole list is redrawn.
     */
    override fun showCategories(categories: List<BlogCategory>) {
        this.categories.clear()
        this.categories.addAll(categories)
        adapter.notifyDataSetChanged()
    }

    override fun setLoadingVisible(loadingVisible: Boolean) {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = if (loadingVisible) View.VISIBLE else View.GONE
    }

    /**
     * Hides the list and puts the no-connection message in the error view; showContent hides that
     * message again.
     */
    override fun hideContent() {
        view?.findViewById<View>(R.id.blog_category_rv)?.visibility = View.GONE
        showMessage(getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection))
    }

    override fun showContent() {
        view?.findViewById<View>(R.id.blog_category_rv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.blog_category_error_tv)?.visibility = View.GONE
    }

    /**
     * Uses the same text view as the no-connection message; a null error leaves the view visible
     * with no text.
     */
    override fun showError(error: String?) = showMessage(error)

    private fun showMessage(message: String?) {
        // Does nothing when there is no view or the layout has no blog_category_error_tv.
        val errorView = view?.findViewById<TextView>(R.id.blog_category_error_tv) ?: return
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    private fun openCategory(category: BlogCategory) {
        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager
        // Needs a BlogsFragment among the activity's fragments; without one, or without an
        // activity, the tap does nothing.
        val blogScreen = fragmentManager.fragments.firstOrNull { it is BlogsFragment } ?: return
        val arguments = Bundle()
        arguments.putString(BlogCommonFragment.titleKey, category.name ?: "")
        // The same article list as the blog's own category tabs. Those look their category up by
        // title among the top-level ones; this sub-category is known, so its articles load by its id.
        val articles = BlogCommonFragment.newInstance(arguments)
        val presenter = BlogCommonPresenter(activity, BlogRepository2(), articles)
        // Delegates everything to BlogCommonPresenter except loadCategories, which ignores the
        // title it gets and shows the articles of this category's id.
        articles.setPresenter(object : BlogPresenter by presenter {
            override fun loadCategories(title: String) = articles.showCategory(category.id)
        })
        // The articles take over BlogsFragment's container, and addToBackStack makes back restore
        // it.
        fragmentManager.beginTransaction()
            .replace(blogScreen.id, articles)
            .addToBackStack(null)
            .commit()
    }

    /**
     * One row per held category, showing its name; a tap opens that category's articles.
     */
    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_blog_category, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = categories[position]
            holder.itemView.findViewById<TextView>(R.id.blog_category_name_tv).text = category.name
            holder.itemView.setOnClickListener { openCategory(category) }
        }

        override fun getItemCount(): Int = categories.size
    }
}
