/*
 * Shows the blog articles of one category in a list, with a follow button in the toolbar. onCreate
 * reads the arguments into fields. onViewCreated then builds the view model, observes its LiveData
 * streams and asks the presenter for the first page of posts. The presenter answers through the
 * BlogView methods, such as showPosts, showMorePosts, showContent and hideContent. The follow
 * state lives in `following` and is painted onto the button by onCategoryCleared and
 * onCategoryRemoved. The presenter is lateinit, so setPresenter must supply a non-null presenter
 * before onViewCreated and onDestroy run.
 */
package com.dornerio.tbapp.android.blogCategoryArticles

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
import app.analytics.events.AnalyticsEvent2
import app.blog.BlogPresenter
import app.blog.BlogView
import app.databinding5.FragmentBlogCategoryArticlesBinding
import app.goal.state.BlogDataStore
import app.share.CommonUtils
import blogcategory.BlogCategoryArticlesViewModel
import blogcategory.ViewModelFactory
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import java.util.Locale

class BlogCategoryArticlesFragment : BaseFragment(), BlogView, View.OnClickListener,
    BlogCategoryArticlesAdapter.ArticleActionListener {

    companion object {

        /**
         * These keys have private setters, so only the companion can change them; callers read
         * them to build the Bundle they pass to newInstance.
         */
        var TITLE_KEY = "title"
            private set
        var TTID_KEY = "ttid"
            private set
        var FOLLOWING_KEY = "following"
            private set
        val FROM_URL_KEY = "FROM_URL"
        val TARGET_ID_KEY = "targetId"

        /**
         * The bundle is used as given; onCreate needs non-null title and ttid strings in it, and
         * if the bundle itself is null those lateinit fields are never set and later reads throw
         * UninitializedPropertyAccessException.
         */
        fun newInstance(bundle: Bundle?): BlogCategoryArticlesFragment {
            val fragment = BlogCategoryArticlesFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    private lateinit var recyclerAdapter: BlogCategoryArticlesAdapter
    /**
     * Set from the arguments, and replaced later by onLatestTtid; every fetch that is not fromUrl
     * and every presenter follow toggle uses the current value.
     */
    private lateinit var ttid: String
    private lateinit var title: String
    lateinit var binding: FragmentBlogCategoryArticlesBinding
    lateinit var viewModel: BlogCategoryArticlesViewModel
    private lateinit var presenter: BlogPresenter
    /**
     * Stays null when the key is absent; a non-empty value switches loading and following onto the
     * view model path.
     */
    private var targetId: String? = null
    private var following: Boolean = false
    private var fromUrl = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! makes a missing title or ttid fail at once with a NullPointerException rather
            // than later.
            title = it.getString(TITLE_KEY)!!
            ttid = it.getString(TTID_KEY)!!
            following = it.getBoolean(FOLLOWING_KEY)
            fromUrl = it.getBoolean(FROM_URL_KEY)
            // The containsKey check keeps targetId null, not some default, when the caller did not
            // pass one.
            if (it.containsKey(TARGET_ID_KEY)) {
                targetId = it.getString(TARGET_ID_KEY)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false, as Fragment requires; binding is
        // assigned here, and every later use of it depends on this running first.
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.R.layout.fragment_blog_category_articles,
            container,
            false
        )
        return binding.root
    }

    /**
     * Chooses the action by comparing the button's current text with the localized strings. For
     * example, a button showing the following string leads to unfollowCategory. Text matching
     * neither string does nothing.
     */
    private fun onFollowClicked() {
        val followText = getString(com.dornerio.tbapp.resource_module.R.string.follow)
        val followingText = getString(com.dornerio.tbapp.resource_module.R.string.following)

        when (binding.toolbarFollow.followBtn.text) {
            followText -> {
                followCategory()
            }
            followingText -> {
                unfollowCategory()
            }
        }
    }

    /**
     * The value is stored first and then painted: true gives the following look through
     * onCategoryCleared, false gives the follow look through onCategoryRemoved.
     */
    private fun setFollowState(following: Boolean) {
        this.following = following
        when (following) {
            true -> onCategoryCleared()
            false -> onCategoryRemoved()
        }
    }


    /**
     * The button is shown only when CommonUtils.isLanguageSelected() is true. With a non-empty
     * targetId, clicks go to onFollowClicked and the view model. Otherwise they go to this
     * fragment's onClick and then toggleFollow and the presenter. The listener is set again on
     * each call from onResume, initViews and the examDetails observer.
     */
    private fun refreshFollowButton() {
        if (CommonUtils.isLanguageSelected()) {
            binding.toolbarFollow.followBtn.visibility = View.VISIBLE
            if (following) {
                onCategoryCleared()
            } else {
                onCategoryRemoved()
            }

            if (!TextUtils.isEmpty(targetId)) {
                binding.toolbarFollow.followBtn.setOnClickListener {
                    onFollowClicked()
                }
            } else {
                binding.toolbarFollow.followBtn.setOnClickListener(this)
            }
        } else {
            binding.toolbarFollow.followBtn.visibility = View.GONE
        }
    }

    private fun followCategory() {
        // Does nothing when targetId is null, so follow through the view model only exists for
        // target categories.
        targetId?.let { viewModel.follow(it) }
    }

    private fun unfollowCategory() {
        targetId?.let { viewModel.unfollow(it) }
    }

    /**
     * Only categories without a targetId reread the stored followed list; for target categories
     * `following` comes from the examDetails observer instead.
     */
    private fun tracking(){
        if (targetId == null) {
            following = isCategoryFollowed(ttid)
        }
    }
    /**
     * tracking runs before refreshFollowButton so the button is drawn from the freshly read state.
     */
    override fun onResume() {
        super.onResume()
        tracking()
        refreshFollowButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        // A fromUrl category is identified by its lowercased title with ttid null; otherwise it is
        // identified by ttid. For example, the title "Bank-Exams" becomes "bank-exams". The fixed
        // arguments match fetchArticles.
        if (fromUrl) {
            presenter.fetchBlogPosts(null, title.lowercase(Locale.getDefault()), targetId, "0", "10", "2")
        } else {
            presenter.fetchBlogPosts(ttid, null, targetId, "0", "10", "2")
        }
    }

    /**
     * Both empty-state containers hold a child with id retry, and its clicks reach onClick; the
     * safe calls skip any view that cannot be found.
     */
    private fun setupRetryListeners() {
        view?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener(this)
        view?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.R.id.retry)
            ?.setOnClickListener(this)
    }

    /**
     * The view model must exist before it is observed or asked to load. Without a targetId the
     * toolbar and button are set up here from the arguments; with one they wait for examDetails,
     * which supplies the title and enrollment.
     */
    private fun initViews() {
        initViewModel()
        observeViewModel()
        loadTargetArticles()

        if (targetId == null) {
            setupToolbar()
            refreshFollowButton()
        }
        setupSwipeRefresh()
        setupRetryListeners()
    }

    private fun setupSwipeRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(
            com.dornerio.tbapp.analytics.R.color.testbook_blue,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_1,
            com.dornerio.tbapp.resource_module.R.color.swipe_refresh_color_2
        )
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchArticles()
        }
    }

    /**
     * A linear scan of the stored followed ids, where an empty ttid or an empty entry never
     * matches. For example, ["12","34"] with ttid "34" returns true.
     */
    private fun isCategoryFollowed(ttid: String): Boolean {
        val followingCategories = BlogDataStore(requireContext()).followingCategoriesArray

        followingCategories.forEach {
            if (!TextUtils.isEmpty(ttid) && !TextUtils.isEmpty(it) && ttid == it) {
                return true
            }
        }
        return false
    }

    private fun observeViewModel() {
        // Enrollment and title from the exam details overwrite the values read from the arguments,
        // and then the toolbar and button are rebuilt from them.
        viewModel.examDetails().observe(viewLifecycleOwner) { exam ->
            following = exam.examData.details.isEnrolled
            title = exam.examData.details.title

            setupToolbar()
            refreshFollowButton()
        }

        viewModel.followState().observe(viewLifecycleOwner) { state ->
            handleFollowState(state)
        }

        viewModel.listState().observe(viewLifecycleOwner) { state ->
            handleListState(state)
        }
    }

    private fun handleFollowState(state: RequestResult<*>) {
        when (state) {
            is RequestResult.Loading -> handleFollowLoading(state)
            is RequestResult.Error -> handleFollowError(state)
            is RequestResult.Success -> handleFollowSuccess(state)
        }
    }

    private fun handleListState(state: RequestResult<*>) {
        when (state) {
            is RequestResult.Loading -> handleArticleLoading(state)
            is RequestResult.Error -> handleArticleError(state)
            is RequestResult.Success -> handleArticleSuccess(state)
        }
    }

    private fun handleFollowLoading(state: RequestResult.Loading<*>) {

    }

    private fun handleFollowError(state: RequestResult.Error<*>) {
        // Handle follow error
    }

    /**
     * A successful follow request marks the category followed and repaints the button.
     */
    private fun handleFollowSuccess(state: RequestResult.Success<*>) {
        setFollowState(true)
    }

    private fun handleArticleLoading(state: RequestResult.Loading<*>) {


    }

    /**
     * With the network up, showContent reveals the generic error container; without it,
     * hideContent reveals the no-network container. Both containers carry the retry button.
     */
    private fun handleArticleError(state: RequestResult.Error<*>) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            showContent()
        } else {
            hideContent()

        }
    }

    /**
     * A successful article load sets `following` to false and repaints the button with the follow
     * look.
     */
    private fun handleArticleSuccess(state: RequestResult.Success<*>) {
        setFollowState(false)
    }

    /**
     * The provider is scoped to this fragment, so the same view model instance is returned for its
     * lifetime; the factory receives the fragment's resources.
     */
    private fun initViewModel() {
        viewModel = androidx.lifecycle.ViewModelProvider(
            this,
            ViewModelFactory(resources)
        )
            .get(BlogCategoryArticlesViewModel::class.java)
    }

    /**
     * The !! cannot throw here, because TextUtils.isEmpty returns true for null and that case is
     * filtered out first.
     */
    private fun loadTargetArticles() {
        if (!TextUtils.isEmpty(targetId)) {
            viewModel.loadTargetArticles(targetId!!)
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbarFollow.toolbar
        // For fromUrl, a slug-like title such as "bank-exams" is shown as "BANK EXAMS"; any other
        // title is shown unchanged.
        val headingText = if (fromUrl) title.replace("-", " ").uppercase(Locale.getDefault()) else title
        ToolbarUtils
            .setupToolbarWithBack(toolbar, headingText,"")
            .setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * On retry, a fragment with a targetId reloads both the target articles and the post list,
     * while one without reloads only the posts; followBtn clicks arrive here only when there is no
     * targetId.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            com.dornerio.tbapp.R.id.retry -> {
                if (!TextUtils.isEmpty(targetId)) {
                    loadTargetArticles()
                }
                fetchArticles()
            }
            com.dornerio.tbapp.R.id.followBtn -> toggleFollow()
        }
    }

    /**
     * The toasts and analytics events use the current title. `following` is flipped right after
     * the presenter call, without waiting for a result. The button's look is left to the BlogView
     * callbacks or to the next refreshFollowButton.
     */
    private fun toggleFollow() {
        if (following) {
            CommonUtils.showToastLong(
                activity, title + " unfollowed"
            )
            presenter.clearCategory(ttid)
            AnalyticsTracker.track(
                AnalyticsEvent2(
                    "Blog Specific Category", title,
                    "Category Unfollowed", ""
                )
                , context
            )
        } else {
            CommonUtils.showToastLong(activity, title + " followed")

            presenter.removeCategory(ttid)
            AnalyticsTracker.track(
                AnalyticsEvent2(
                    "Blog Specific Category", title,
                    "Category Followed", ""
                ), context
            )
        }
        following = !following
    }

    /**
     * Both branches hide the two empty-state containers: true shows only the progress bar, and
     * false shows only the swipe-refresh list.
     */
    override fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.GONE
            AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.progress_bar))
        } else {
            view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
            view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
            binding.swipeRefreshLayout.visibility = View.VISIBLE
            AnimationUtils2.fadeInIfNotNull(binding.swipeRefreshLayout)
        }
    }

    /**
     * Repeats the first-page request from onViewCreated, so a swipe refresh or a retry restarts
     * the list at offset "0".
     */
    fun fetchArticles() {
        if (this.fromUrl) {
            presenter.fetchBlogPosts(
                null,
                title.lowercase(Locale.getDefault()),
                targetId,
                "0",
                "10",
                "2"
            )
        } else {
            presenter.fetchBlogPosts(
                ttid,
                null,
                targetId,
                "0",
                "10",
                "2"
            )
        }
    }

    /**
     * Shows the generic error container, not the list; the progress bar, the no-network container
     * and the list are all hidden.
     */
    override fun showContent() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        binding.swipeRefreshLayout.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_error_container))
    }

    /**
     * The mirror of showContent: only the no-network container is shown and faded in.
     */
    override fun hideContent() {
        view?.findViewById<View>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        binding.swipeRefreshLayout.visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(view?.findViewById(R.id.empty_state_no_network_container))
    }

    /**
     * Shows the presenter's message in a short toast.
     */
    override fun showError(error: String?) = CommonUtils.showToastShort(context, error)

    override fun setPresenter(presenter: BlogPresenter?) {
        // A null presenter is ignored through the elvis return, so any presenter set earlier stays
        // in place.
        this.presenter = presenter ?: return
    }

    /**
     * A new adapter is built for each first page, so any earlier list is replaced rather than
     * appended to. The refresh spinner is stopped once the posts are bound.
     */
    override fun showPosts(posts: Array<BlogPost>) {
        recyclerAdapter = BlogCategoryArticlesAdapter(
            requireActivity(),
            title,
            ttid,
            posts,
            this,
            title
        )

        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = recyclerAdapter
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Appends to the existing adapter, so showPosts must have run first or the lateinit
     * recyclerAdapter throws.
     */
    override fun showMorePosts(posts: Array<BlogPost>) {

        recyclerAdapter.addArticles(posts)
        recyclerAdapter.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        // Also needs an adapter created by showPosts; clears its items and redraws the list.
        recyclerAdapter.clearItems()
        recyclerAdapter.notifyDataSetChanged()
    }


    /**
     * Paints the following look: the following string on a secondary-button background.
     */
    override fun onCategoryCleared() {
        binding.toolbarFollow.followBtn.text = getString(com.dornerio.tbapp.resource_module.R.string.following)
        binding.toolbarFollow.followBtn.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_secondary)
    }

    /**
     * Paints the follow look: the follow string on a white bordered background.
     */
    override fun onCategoryRemoved() {
        binding.toolbarFollow.followBtn.text = getString(com.dornerio.tbapp.resource_module.R.string.follow)
        binding.toolbarFollow.followBtn.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.bg_white_border_button)

    }

    /**
     * Forwards the adapter's delete action to presenter.loadBlogPostDetails with the chosen post.
     */
    override fun deleteArticle(blogPost: BlogPost) {
        presenter.loadBlogPostDetails(blogPost)
    }

    /**
     * The saved toast is shown before the presenter updates the post; showUpdatedPost later
     * redraws the list and shows it again.
     */
    override fun saveArticle(blogPost: BlogPost) {
        CommonUtils.showToastLong(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_saved))
        presenter.updateBlogPost(blogPost)
    }


    /**
     * listeners which handles alert dialog clicks
     **/
    override fun showPost(blogPost: BlogPost) {
        // Builds a confirm dialog without a title. Yes calls the presenter, shows two removal
        // toasts, tracks an analytics event and dismisses. No only dismisses.
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_alert)
        val dialogTextView = dialog.findViewById(com.dornerio.tbapp.feedback.R.id.text_view_primary) as TextView
        dialogTextView.text = getString(com.dornerio.tbapp.resource_module.R.string.are_you_sure_you_want_to_submit)
        val buttonYes: Button = dialog.findViewById(com.dornerio.tbapp.R.id.button_yes) as Button
        buttonYes.text = getString(com.dornerio.tbapp.resource_module.R.string.remove)
        val buttonNo: Button = dialog.findViewById(com.dornerio.tbapp.base_course.R.id.button_no) as Button
        buttonNo.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
        buttonYes.setOnClickListener {
            CommonUtils.showToastLong(activity, getString(com.dornerio.tbapp.resource_module.R.string.article_removed))
            presenter.loadBlogPostDetails(blogPost)
            CommonUtils.showToastShort(
                context,
                requireActivity().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_removed)
            )

            AnalyticsTracker.track(
                AnalyticsEvent2(
                    "Blog Specific Category", title,
                    "Article Delete", ""
                ), context
            )
            dialog.dismiss()
        }
        buttonNo.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Redraws the whole list so the saved post's row reflects its new state, then records the save
     * in analytics.
     */
    override fun showUpdatedPost(blogPost: BlogPost) {
        recyclerAdapter.notifyDataSetChanged()
        CommonUtils.showToastShort(
            requireContext(),
            requireActivity().resources.getString(com.dornerio.tbapp.resource_module.R.string.article_saved)
        )
        AnalyticsTracker.track(
            AnalyticsEvent2(
                "Blog Specific Category", title,
                "Article Save Offline", ""
            ), requireContext()
        )
    }

    /**
     * Asks for the next page using itemCount - 1 as the offset string, so an adapter holding 11
     * items requests offset "10". Otherwise the request matches fetchArticles.
     */
    override fun loadMoreArticles() {
        if (this.fromUrl) {
            presenter.fetchMoreBlogPosts(
                null,
                title.lowercase(Locale.getDefault()),
                targetId,
                (recyclerAdapter.itemCount - 1).toString(),
                "10",
                "2"
            )
        } else
            presenter.fetchMoreBlogPosts(
                ttid,
                null,
                targetId,
                (recyclerAdapter.itemCount - 1).toString(),
                "10",
                "2"
            )
    }

    override fun refreshView() {
        recyclerAdapter.notifyDataSetChanged()
    }

    /**
     * Reports isAdded, so callers can tell whether the fragment is still attached before calling
     * back into it.
     */
    override fun isActive(): Boolean = isAdded

    /**
     * Replaces the ttid used by later fetches, follow toggles and followed-state checks; adapters
     * already built keep the old value.
     */
    override fun onLatestTtid(ttid: String) {
        this.ttid = ttid
    }
}
