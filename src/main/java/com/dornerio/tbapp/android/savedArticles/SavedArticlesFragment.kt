/*
 * Displays the saved-articles list and acts as the view side of a blog-list presenter: it draws
 * results, empty and loading states and forwards user actions back to the presenter. The presenter
 * arrives through setPresenter. It must be set before onViewCreated, which starts loading, and
 * before onDestroy, which stops it; an unset lateinit property throws otherwise. The binding is
 * created in onCreateView, then onViewCreated builds the recycler, swipe refresh and retry wiring
 * before calling presenter.start. Rows report clicks and load-more requests through
 * SavedArticlesAdapter.Listener, removals go through a confirmation dialog, and the filter menu
 * item opens SavedArticlesFilterActivity for a result.
 */
package com.dornerio.tbapp.android.savedArticles

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent2 as AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.savedArticlesFilter.SavedArticlesFilterActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.ui.R
// app.blog2 names its view contract BlogListPresenter and its presenter contract BlogListView
import app.blog2.BlogListPresenter as BlogListView
import app.blog2.BlogListView as BlogListPresenter
import app.databinding5.SavedArticlesBindingBase
import app.share.CommonUtils
import java.util.ArrayList

class SavedArticlesFragment : BaseFragment(),
    BlogListView,
    View.OnClickListener,
    SavedArticlesAdapter.Listener {
    private lateinit var presenter: BlogListPresenter
    private lateinit var binding: SavedArticlesBindingBase
    private lateinit var recyclerAdapter: SavedArticlesAdapter
    /**
     * Empty list handed to the adapter at construction; later data reaches the adapter through
     * setArticles and addArticle rather than through this field.
     */
    private var articles = ArrayList<BlogPost>()

    companion object {
        fun newInstance(): SavedArticlesFragment {
            return SavedArticlesFragment()
        }
    }

    /**
     * Both retry buttons, in the no-network and error containers, report to onClick; if the view
     * or a container is missing, the safe calls register nothing.
     */
    private fun setRetryListeners() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
    }

    private fun setupRecycler() {
        // requireActivity throws if the fragment is detached; this runs from onViewCreated, when
        // it is attached.
        recyclerAdapter = SavedArticlesAdapter(requireActivity(),
            getString(com.dornerio.tbapp.resource_module.R.string.saved_articles),
            articles, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        binding.recyclerView.adapter = recyclerAdapter
    }

    private fun initViews() {
        // setupRecycler must run before any showBlogs or showSavedBlogPost call, since both use
        // the lateinit recyclerAdapter.
        setupRecycler()
        setupSwipeRefresh()
        setRetryListeners()
    }

    private fun onRefresh() {
        // A pull to refresh reloads through the same presenter.start call as the first load;
        // showContent later turns the spinner off.
        presenter.start()
    }
    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(
            com.dornerio.tbapp.analytics.R.color.testbook_blue,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefresh()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        // Showing the loader hides the list and the empty state. Hiding it shows the list again
        // but leaves emptyStateView as it was, so a later showEmpty or showContent decides that
        // view.
        if (visible) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.GONE
            binding.emptyStateView.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.VISIBLE
        }
    }

    override fun onBlogPostClick(blogPost: BlogPost) {
        presenter.showBlogPost(blogPost)
    }

    override fun showError(s: String?) {
        CommonUtils.showErrorMessage(activity, s)
    }

    override fun showRemoveDialog(blogPost: BlogPost) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert)
        (dialog.findViewById<View>(com.dornerio.tbapp.feedback.R.id.text_view_primary) as TextView).text =
            getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit)
        (dialog.findViewById<View>(com.dornerio.tbapp.R.id.button_yes) as Button).text =
            getString(com.dornerio.tbapp.resource_module.R.string.remove)
        (dialog.findViewById<View>(com.dornerio.tbapp.base_course.R.id.button_no) as Button).text =
            getString(com.dornerio.tbapp.resource_module.R.string.no)
        dialog.findViewById<View>(com.dornerio.tbapp.R.id.button_yes).setOnClickListener {
            CommonUtils.showToastLong(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_removed))
            // The toast is shown before the presenter call, so it appears whatever the outcome;
            // removal is requested through saveBlogPost with the same post.
            presenter.saveBlogPost(blogPost)
            AnalyticsTracker.trackEvent(
                AnalyticsEvent(
                    "Saved Articles",
                    "",
                    "Article Delete",
                    ""
                ),
                context
            )
            dialog.dismiss()
        }
        dialog.findViewById<View>(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun showSyncDone() {
        // Reuses the error message display for the no-more-articles notice.
        showError(getString(com.dornerio.tbapp.resource_module.R.string.no_more_articles_to_load))
    }

    override fun onLoadMore() {
        // Raised by the adapter listener and passed on to presenter.syncBlogs.
        presenter.syncBlogs()
    }

    override fun isActive(): Boolean {
        // True only while the fragment is added to an activity.
        return isAdded
    }

    override fun showBlogs(articles: ArrayList<BlogPost>) {
        // Replaces the adapter's data and redraws every row, then showContent hides the other
        // states and stops the refresh spinner.
        recyclerAdapter.setArticles(articles)
        recyclerAdapter.notifyDataSetChanged()
        showContent()
    }

    override fun showEmpty() {
        // Leaves the progress bar and error containers as they are.
        binding.emptyStateView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
    }

    override fun hideContent() {
        binding.swipeRefreshLayout.visibility = View.GONE
    }

    override fun showContent() {
        binding.emptyStateView.visibility = View.GONE
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showSavedBlogPost(blogPost: BlogPost) {
        // Adds one post to the adapter, then redraws the whole list.
        recyclerAdapter.addArticle(blogPost)
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Passes the post's fields positionally; word count and date are converted to strings, and the
     * literal "true" and a null fill two of the slots.
     */
    override fun showBlogPostDetail(it: BlogPost) = BlogPostActivity.start(
        context, it.id, it.title, it.categoryId, it.content, it.word_count.toString(), it.date.toString(),
        "true", it.ttid, null, it.slug
    )

    override fun setPresenter(presenter: BlogListPresenter) {
        this.presenter = presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        // Retry clicks are not handled yet
        when (v?.id) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_saved_articles, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the root is returned because every later setup step reads
        // this.binding.
        val binding: SavedArticlesBindingBase = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.R.layout.fragment_saved_articles,
            container, false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter; this throws if setPresenter was never called.
        presenter.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // The filter screen is started for a result under its own request code; the method
                // then returns the superclass result even for this handled item.
                startActivityForResult(
                    Intent(activity, SavedArticlesFilterActivity::class.java),
                    SavedArticlesFilterActivity.getRequestCode()
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are built first so the presenter's first callbacks find the adapter and swipe
        // layout ready.
        initViews()
        presenter.start()
    }
}
