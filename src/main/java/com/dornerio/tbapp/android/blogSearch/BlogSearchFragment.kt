/*
 * Runs a blog-article search screen inside a fragment, driven by a SearchView that lives in the
 * hosting activity's layout. Typed text is debounced, dropped unless it has more than two
 * characters, and switched into the presenter's search on an IO scheduler. Results either replace
 * the list through showRefreshedPosts or show a no-results overlay. Scrolling down requests
 * further pages through presenter.searchPosts, and those pages arrive in showPosts to be appended.
 * The query subscription is held in a CompositeDisposable, which is cleared when the close button
 * is tapped and in onDestroy.
 */
package com.dornerio.tbapp.android.blogSearch

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesAdapter as ArticlesAdapter
import blog.BlogPresenter
import blog.BlogView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.blogCategoryArticles.BlogCategoryArticlesAdapter.ArticleActionListener
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.feedback.R as FeedbackR
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import app.share.CommonUtils
import app.databinding5.RecyclerOverlayBinding
import app.analytics.events.AnalyticsEvent2
import java.util.concurrent.TimeUnit
import com.dornerio.tbapp.search.SearchFragment.SearchQueryObservables
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver

class BlogSearchFragment : BaseFragment(), BlogView, View.OnClickListener, ArticleActionListener {
    private lateinit var binding: RecyclerOverlayBinding
    private lateinit var presenter: BlogPresenter
    /**
     * Only this class can change it, and the shown code never does, so every new query is sent
     * with offset "0".
     */
    var page = 0
        private set
    lateinit var blogSearchView: SearchView
    private lateinit var adapter: ArticlesAdapter
    /**
     * Set when the scroll listener asks for a page and cleared in showPosts, so repeated scroll
     * events don't send the same page request twice.
     */
    private var loading = false
    /**
     * The pageSize and pageCount values are passed to the presenter as strings, unchanged, on both
     * the first-page and next-page calls.
     */
    val pageSize = "20"
    val pageCount = "5"
    /**
     * Holds the last query that passed the filters, set inside switchMap, so later page requests
     * from the scroll listener search for the same text.
     */
    var keyword = ""
    private var disposables = CompositeDisposable()

    companion object FragmentFactory {
        // Attaches the given bundle, which may be null, as the fragment's arguments.
        fun newInstance(args: Bundle?): BlogSearchFragment {
            val fragment = BlogSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blog_search, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        showSearchPrompt()
    }

    /**
     * Clearing the disposables ends the query subscription, so pending debounced or in-flight
     * searches no longer call back into this fragment. presenter must already be set here, or the
     * lateinit access throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        presenter.stop()
    }

    private fun initViews() {
        setupEmptyStateRetry()
        setupSearchView()
    }

    /**
     * The !! throws on a null presenter. This must run before any search, scroll or destroy
     * reaches presenter.
     */
    override fun setPresenter(presenter: BlogPresenter?) {
        this.presenter = presenter!!
    }

    override fun onResume() {
        super.onResume()
        // The adapter is only created when the first results arrive, so a resume before any search
        // skips the refresh.
        if (::adapter.isInitialized)
            adapter.notifyDataSetChanged()
    }

    /**
     * Both empty-state containers use the same retry id, so each lookup is scoped to its container
     * to reach both buttons. This runs from onViewCreated, when view is already set.
     */
    private fun setupEmptyStateRetry() {
        binding.overlayView.visibility = View.GONE
        view
            ?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(this)
        view
            ?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.retry)
            onRetryClicked()
    }

    fun onRetryClicked() {}

    /**
     * Appends the next page to the current adapter and releases the scroll listener's loading
     * guard.
     */
    override fun showPosts(articles: Array<BlogPost>) {
        loading = false
        adapter.addArticles(articles)
    }

    override fun showSavedPost(article: BlogPost) {
        adapter.notifyDataSetChanged()
    }

    /**
     * Builds a confirmation dialog from dialog_alert and relabels its buttons. On yes, it shows a
     * message, logs an analytics event, passes the article to presenter.saveBlogPost, shows a
     * toast and dismisses the dialog. No only dismisses the dialog.
     */
    override fun openBlogPostDetail(article: BlogPost) {
        val deleteDialog = Dialog(requireContext())
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog.setContentView(com.dornerio.tbapp.ui.R.layout.dialog_alert)

        deleteDialog.findViewById<TextView>(FeedbackR.id.text_view_primary).text =
            getString(ResourceR.string.are_you_sure_you_want_to_submit)
        deleteDialog.findViewById<Button>(R.id.button_yes).text =
            getString(ResourceR.string.remove)
        deleteDialog.findViewById<Button>(BaseCourseR.id.button_no).text =
            getString(ResourceR.string.no)
        deleteDialog.findViewById<View>(R.id.button_yes).setOnClickListener {
            CommonUtils.showErrorMessage(activity, getString(ResourceR.string.article_removed))
            AnalyticsTracker.trackEvent(
                AnalyticsEvent2("Blog Search Result", "", "Article Delete", ""),
                requireContext()
            )
            presenter.saveBlogPost(article)
            CommonUtils.showToastShort(
                requireContext(),
                requireContext().resources.getString(ResourceR.string.article_removed)
            )
            deleteDialog.dismiss()
        }

        deleteDialog.findViewById<View>(BaseCourseR.id.button_no).setOnClickListener {
            deleteDialog.dismiss()
        }

        deleteDialog.show()
    }

    /**
     * Redraws the list so the saved article's state is shown, then logs the offline-save event and
     * shows a toast.
     */
    override fun onPostUpdated(article: BlogPost) {
        adapter.notifyDataSetChanged()
        AnalyticsTracker.trackEvent(
            AnalyticsEvent2("Blog Search Result", "", "Article save Offline", ""),
            requireContext()
        )
        CommonUtils.showToastShort(
            requireContext(),
            requireContext().resources.getString(ResourceR.string.article_saved)
        )
    }

    /**
     * Builds a new adapter on every call, so a fresh query's results replace the old list instead
     * of being added to it.
     */
    override fun showRefreshedPosts(articles: Array<BlogPost>) {
        adapter =
            ArticlesAdapter(requireActivity(), "", "", articles, this@BlogSearchFragment, "")
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.VERTICAL, false
        )
        binding.recyclerView.adapter = adapter
        // Hides the keyboard and drops focus from the search view on any touch. It returns false
        // so the list still gets the event and scrolls.
        binding.recyclerView.setOnTouchListener { v, event ->
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    v.windowToken, 0
                )
            if (::blogSearchView.isInitialized)
                blogSearchView.clearFocus()
            return@setOnTouchListener false
        }
        // The previous scroll listener is replaced by a fresh one with each new result set.
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only downward scrolls can trigger loading the next page.
                    if (dy > 0) {
                        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                        val visibleItemCount = layoutManager.childCount
                        // With 20 items, totalItemCount is 19 and the threshold is 9. If the first
                        // visible position is 5 and 6 rows are shown, then 11 >= 9 and a request
                        // is sent with offset "19".
                        val totalItemCount = layoutManager.itemCount - 1
                        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
                        // Load the next page once the list is scrolled within 10 items of its end
                        if (!loading && visibleItemCount + pastVisibleItems >= totalItemCount - 10) {
                            loading = true
                            presenter.searchPosts(
                                keyword,
                                totalItemCount.toString(),
                                pageSize,
                                pageCount
                            )
                        }
                    }
                }
            })
    }

    override fun showEmptyState() {
        adapter.showEmptyState()
    }

    override fun showCategory(category: String?) {
    }

    /**
     * true swaps the list for the overlay with its progress bar, and false shows the list again.
     * Both branches hide the error and no-network containers.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.recyclerView.visibility = View.GONE
            binding.overlayView.visibility = View.VISIBLE
            view?.findViewById<View>(UiR.id.progress_bar)?.visibility =
                View.VISIBLE
            view
                ?.findViewById<View>(UiR.id.empty_state_error_container)
                ?.visibility = View.GONE
            view
                ?.findViewById<View>(UiR.id.empty_state_no_network_container)
                ?.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.overlayView.visibility = View.GONE

            view?.findViewById<View>(UiR.id.progress_bar)?.visibility =
                View.GONE
            view
                ?.findViewById<View>(UiR.id.empty_state_error_container)
                ?.visibility = View.GONE
            view
                ?.findViewById<View>(UiR.id.empty_state_no_network_container)
                ?.visibility = View.GONE
        }
    }

    /**
     * Guarded because the adapter may not exist yet when the prompt or no-results state is shown
     * first.
     */
    fun clearAdapter() {
        if (::adapter.isInitialized)
            adapter.clearArticles()
    }

    /**
     * Hides the progress bar and fades in the error container, leaving the no-network container
     * hidden.
     */
    override fun showContent() {
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.GONE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_error_container))
    }

    /**
     * Hides the progress bar and the error container, and fades in the no-network container.
     */
    override fun hideContent() {
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.visibility = View.VISIBLE

        AnimationUtils2.fadeInIfNotNull(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
    }

    fun hideRefresh() {
    }

    /**
     * Reached from onNext when a query returns an empty array. It clears the list and reuses the
     * overlay with the no-results image and text.
     */
    fun showNoResults() {
        binding.recyclerView.visibility = View.GONE
        clearAdapter()
        binding.overlayImage.setImageResource(ResourceR.drawable.blog_search_no_results)
        binding.overlayLayout.visibility = View.VISIBLE
        binding.overlayText.text = getString(ResourceR.string.blog_search_no_results)
    }

    /**
     * Checked in the asynchronous search callbacks before they touch views, so results arriving
     * after the fragment is detached are ignored.
     */
    override fun isActive(): Boolean = isAdded

    override fun showError(error: String?) = CommonUtils.showToastShort(context, error)

    override fun onArticleOpen(article: BlogPost) {
        presenter.openBlogPost(article)
    }

    /**
     * The confirmation toast and list refresh come later through onPostUpdated, after the
     * presenter updates the post.
     */
    override fun onArticleSave(article: BlogPost) {
        CommonUtils.showErrorMessage(activity, getString(ResourceR.string.article_saved))
        presenter.updateBlogPost(article)
    }

    override fun onStop() {
        blogSearchView.clearFocus()
        super.onStop()
    }

    /**
     * The search view is looked up in the activity, not the fragment's binding. This must run
     * after the activity's layout contains it.
     */
    private fun setupSearchView() {
        blogSearchView =
            requireActivity().findViewById(com.dornerio.tbapp.ui.R.id.blogSearchView)
        blogSearchView.findViewById<ImageView>(R.id.search_close_btn).setOnClickListener {
            // Clearing cancels any pending debounced query or in-flight request and disposes the
            // subscription. That is why setupSearch is called again at the end of this handler.
            disposables.clear()
            blogSearchView.setQuery("", false)
            showSearchPrompt()
            clearAdapter()
            setupSearch()
        }

        setupSearch()
    }

    private fun setupSearch() {
        // debounce waits 300 ms after the last keystroke, so only the settled text goes on down
        // the chain.
        val disposable =
            SearchQueryObservables.observeQueryText(blogSearchView).debounce(300, TimeUnit.MILLISECONDS)
                .map { it.toString() }.doOnNext { }
                .filter { !TextUtils.isEmpty(it) }
                .filter {
                    // Queries of one or two characters are dropped here. If results or loading
                    // were showing (overlay hidden), the list is cleared and the prompt comes
                    // back. runOnUiThread is needed because debounce emits on RxJava's computation
                    // scheduler.
                    if (it.length <= 2) {
                        requireActivity().runOnUiThread {
                            if (binding.overlayLayout.visibility == View.GONE) {
                                clearAdapter()
                                showSearchPrompt()
                            }
                        }
                        false
                    } else {
                        true
                    }
                }
                .doOnNext {
                    // Hides the prompt overlay and shows loading on the UI thread before the
                    // request starts.
                    requireActivity().runOnUiThread {
                        hideEmptyState()
                        setLoadingVisible(true)
                    }
                }
                .switchMap { text ->
                    keyword = text
                    AnalyticsTracker.trackEvent(
                        AnalyticsEvent2("Blog Search", "", "Article Searched", text),
                        requireContext()
                    )
                    // switchMap disposes the previous request when a new query arrives, so only
                    // the latest query's results reach onNext. The search runs on io and its
                    // result is delivered on the main thread.
                    presenter.observeSearchPosts(text, page.toString(), pageSize, pageCount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                }
                .subscribeWith(object : DisposableObserver<Array<BlogPost>>() {
                    override fun onNext(t: Array<BlogPost>) {
                        try {
                            t.toString()
                            if (isActive()) {
                                setLoadingVisible(false)
                                // A non-empty array replaces the list, and an empty one shows the
                                // no-results overlay.
                                if (t.isNotEmpty()) {
                                    showRefreshedPosts(t)
                                } else {
                                    showNoResults()
                                }
                            }
                        } catch (exp: Exception) {
                            exp.printStackTrace()
                        }
                    }

                    override fun onError(t: Throwable) {
                        try {
                            t.message
                            t.printStackTrace()
                            // An error ends this subscription, so setupSearch subscribes again to
                            // keep later typing working. The error text is shown as a toast.
                            activity?.runOnUiThread {
                                if (isActive()) {
                                    setLoadingVisible(false)
                                    showError(t.message)
                                    setupSearch()
                                }
                            }
                        } catch (exp: Exception) {
                            exp.printStackTrace()
                        }
                    }

                    override fun onComplete() {
                    }
                })
        disposables.add(disposable)


    }

    /**
     * Hides the overlay layout, which holds both the search prompt and the no-results message.
     */
    private fun hideEmptyState() {
        binding.overlayLayout.visibility = View.GONE

    }

    /**
     * Shown on first view, after the close button is tapped, and when a too-short query replaces
     * visible results.
     */
    private fun showSearchPrompt() {
        binding.overlayLayout.visibility = View.VISIBLE
        binding.overlayImage.setImageResource(ResourceR.drawable.blog_search)
        binding.overlayText.text = getString(ResourceR.string.blog_search)
    }
}
