/*
 * Shows a refreshable list of blog articles for a title passed in the arguments, driven by a
 * BlogPresenter that calls back through BlogView. onCreate reads the title, onViewCreated wires
 * swipe refresh and retry and asks the presenter to load for that title. showCategory stores the
 * ttid and requests the first page, showRefreshedPosts builds the adapter, and loadMore plus
 * showPosts append further pages. The presenter must arrive through setPresenter before the view
 * is created, or nothing loads. The progress bar, the two empty-state containers and the list are
 * switched so that one shows at a time.
 */
package com.dornerio.tbapp.android.blog.common

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import blog.BlogPresenter
import blog.BlogView
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesAdapter
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.ui.R
import app.databinding5.FragmentBlogCommonBinding
import app.share.CommonUtils

class BlogCommonFragment : BaseFragment(), BlogView, View.OnClickListener, BlogCategoryArticlesAdapter.ArticleActionListener {

    private lateinit var binding: FragmentBlogCommonBinding
    /**
     * Supplied from outside through setPresenter; onViewCreated and retry skip loading while it is
     * unset.
     */
    private lateinit var presenter: BlogPresenter
    /**
     * Created anew on each refresh; loadMore, showPosts, onPostUpdated and showSavedPost use it
     * directly, so they rely on showRefreshedPosts having run first.
     */
    private lateinit var recyclerAdapter: BlogCategoryArticlesAdapter
    private lateinit var title: String
    /**
     * Set only by showCategory; loadMore, reloadArticles and showRefreshedPosts all read it.
     */
    private lateinit var ttid: String

    companion object {

        // Argument key under which the blog title is passed
        private var titleArgKey: String = "title"

        /**
         * Exposes the argument key so callers can build the bundle for newInstance.
         */
        val titleKey: String
            get() = titleArgKey

        /**
         * The bundle must hold a string under titleKey, because onCreate unwraps it with !!.
         */
        fun newInstance(bundle: Bundle): BlogCommonFragment {
            val blogCommonFragment = BlogCommonFragment()
            blogCommonFragment.arguments = bundle
            return blogCommonFragment
        }
    }

    /**
     * Either way both empty-state containers are hidden and exactly one of the progress bar and
     * the list is shown, then faded in.
     */
    override fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefresh.visibility = View.GONE
            AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.progress_bar))
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
            AnimationUtils2.fadeInIfNotNull(binding.swipeRefresh)
        }
    }

    override fun showEmptyState() {}

    override fun showError(error: String?) = CommonUtils.showToastShort(context, error)

    /**
     * Leaves only the no-network container visible.
     */
    override fun hideContent() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_no_network_container))
    }

    /**
     * The same string arguments as reloadArticles; the "0" position is what loadMore fills from
     * the adapter's item count.
     */
    override fun showCategory(ttid: String?) {
        // A null ttid throws here.
        this.ttid = ttid!!
        presenter.refreshPosts(this.ttid, "0", "10", "2")
    }

    /**
     * Leaves only the error container visible.
     */
    override fun showContent() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.swipeRefresh.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(R.id.empty_state_error_container))
    }

    /**
     * Redraws the rows so they reflect the post's new state.
     */
    override fun onPostUpdated(post: BlogPost) {
        recyclerAdapter.notifyDataSetChanged()
        CommonUtils.showToastShort(context, requireContext().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_saved))
    }

    override fun setPresenter(presenter: BlogPresenter?) {
        // A null presenter throws.
        this.presenter = presenter!!
    }

    /**
     * A new adapter replaces the old one, so pages appended by loadMore are dropped; clearing
     * isRefreshing stops the swipe spinner.
     */
    override fun showRefreshedPosts(articles: Array<BlogPost>) {
        recyclerAdapter = BlogCategoryArticlesAdapter(requireActivity(), title, ttid, articles, this, title)
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = recyclerAdapter
        binding.swipeRefresh.isRefreshing = false
    }

    override fun bookmarkArticle(blogPost: BlogPost) {
        presenter.openBlogPost(blogPost)
    }

    override fun unbookmarkArticle(blogPost: BlogPost) {
        presenter.updateBlogPost(blogPost)
    }

    override fun loadMore() {
        // The offset is itemCount - 1: with 10 rows shown, the request starts at "9".
        presenter.loadPostsByTtid(ttid, (recyclerAdapter.itemCount - 1).toString(), "10", "2")
    }

    override fun isActive(): Boolean {
        return isAdded
    }

    override fun showPosts(articles: Array<BlogPost>) {
        // Appends to the current adapter instead of replacing it, unlike showRefreshedPosts.
        recyclerAdapter.addArticles(articles)
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Called by swipe refresh; refetches the first page for the ttid already stored.
     */
    fun reloadArticles() {
        presenter.refreshPosts(ttid, "0", "10", "2")
    }

    override fun showSavedPost(blogPost: BlogPost) {
        recyclerAdapter.notifyDataSetChanged()
        CommonUtils.showToastShort(context, requireContext().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_removed))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title argument throws here.
        title = arguments?.getString(titleArgKey)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.R.layout.fragment_blog_common, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Without a presenter the views are still wired, but no load starts.
        if (!::presenter.isInitialized) {
            return
        }
        // Starts loading for this title; the list itself is first fetched in showCategory once a
        // ttid is known.
        presenter.loadCategories(title)
    }

    private fun initViews() {
        setupSwipeRefresh()
        bindRetryButtons()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeResources(
                com.dornerio.tbapp.analytics.R.color.testbook_blue,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
                com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2)
        binding.swipeRefresh.setOnRefreshListener { reloadArticles() }
    }

    private fun bindRetryButtons() {
        // Both retry buttons share this fragment as their listener; onClick tells them apart only
        // by id, so either one retries the same way.
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
        view?.findViewById<View>(R.id.empty_state_error_container)?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == com.dornerio.tbapp.R.id.retry) {
            // Also skips when the title is empty, since there is nothing to load for.
            if (!::presenter.isInitialized || TextUtils.isEmpty(title)) {
                return
            }
            presenter.loadCategories(title)
        }
    }

    override fun onResume() {
        super.onResume()
        // The adapter exists only after the first refresh; otherwise there is nothing to redraw.
        if (::recyclerAdapter.isInitialized)
            recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Asks for confirmation in a dialog; only the yes button calls saveBlogPost, and both buttons
     * dismiss it.
     */
    override fun openBlogPostDetail(blogPost: BlogPost) {
        val feedbackConfirmationDialog = Dialog(requireContext())
        feedbackConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        feedbackConfirmationDialog.setContentView(R.layout.dialog_alert)
        (feedbackConfirmationDialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary) as TextView).text = getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit)
        (feedbackConfirmationDialog.findViewById(com.dornerio.tbapp.R.id.button_yes) as Button).text = getString(com.dornerio.tbapp.resource_module.R.string.remove)
        (feedbackConfirmationDialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no) as Button).text = getString(com.dornerio.tbapp.resource_module.R.string.no)
        feedbackConfirmationDialog.findViewById<View>(com.dornerio.tbapp.R.id.button_yes).setOnClickListener { _ ->
            presenter.saveBlogPost(blogPost)
            feedbackConfirmationDialog.dismiss()
        }
        feedbackConfirmationDialog.findViewById<View>(com.dornerio.tbapp.base_course.R.id.button_no).setOnClickListener { _ -> feedbackConfirmationDialog.dismiss() }
        feedbackConfirmationDialog.show()
    }

}
