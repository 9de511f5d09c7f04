/*
 * Shows one doubt with its answers and comments in a RecyclerView, filled from DoubtViewModel
 * LiveData and driven by EventBus events. onViewCreated calls init, which registers on EventBus,
 * creates the view models and observers, reads the DoubtBundle argument, builds the list, wires
 * scrolling and the add-answer button, requests the doubt, and sets the toolbar. Doubt list
 * results are sorted with AnswerComparator and switch between loading, error, empty and content
 * states. Comment results replace the list unsorted. Events for deletions, reports, blocks, votes
 * and new posts reload data, post items to the view model or close the activity. A posted item can
 * leave an appreciation dialog pending for the next onResume.
 */
package com.dornerio.tbapp.doubt.doubt

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.util.isNearBottom
import app.ui.util.disableItemAnimations
import app.doubt.databinding.DoubtFragmentBinding
import app.lorbefen.LorbeFenEvent
import app.doubts.item.DoubtFilterParams
import app.doubts.similar.SimilarDoubtSharedViewModel
import app.doubt.ui.DoubtAdapter
import app.doubt.ui.DoubtItemDecoration
import app.doubt.ui.DoubtViewModel
import app.doubt.ui.DoubtViewModelFactory

import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult

import de.greenrobot.event.EventBus

class DoubtFragment : BaseFragment() {

    private lateinit var viewModel: DoubtViewModel

    /**
     * Set when a scroll requests more data, and cleared only by a successful doubt list result.
     * This stops a burst of scroll callbacks from sending repeated reload requests.
     */
    private var isPaging: Boolean = false
    private lateinit var adapter: DoubtAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var bundle: DoubtBundle
    private var showAppBar: Boolean = false
    private var appreciationDialog: AppreciationScreenDialogFragment? = null
    /**
     * Set by a post event whose flags match in onEventMainThread, and consumed by
     * showAppreciationDialog together with appreciationItem.
     */
    private var pendingAppreciation = false
    private var appreciationItem: DoubtItemViewType = DoubtItemViewType()

    lateinit var sharedViewModel: SimilarDoubtSharedViewModel


    lateinit var binding: DoubtFragmentBinding

    companion object {

        private val TAG = DoubtFragment::class.java.name
        fun getTag() = TAG
        /**
         * The "doubt_bundle" key must match the key that readArguments reads back.
         */
        fun newInstance(bundle: DoubtBundle): DoubtFragment {
            val args = Bundle()
            args.putParcelable("doubt_bundle", bundle)
            val fragment = DoubtFragment()
            fragment.arguments = args
            return fragment
        }
    }


    // Places moderator answers before the other answers.
    internal class AnswerComparator(items: List<Any?> = emptyList()) : Comparator<Any?> {
        private val moderatorAnswerIds = items.filter { it is DoubtItemViewType && it.type == "answers" && it.isModeratorAns }
            .map { (it as DoubtItemViewType).answerId }.toSet()

        override fun compare(o1: Any?, o2: Any?): Int {
            // Items that are not answers rank first, then answers with isModeratorAns set, then the
            // other answers; a comment ranks with its answer. Items of equal rank keep their
            // relative order because the sort is stable, so comments stay after their answer.
            return rank(o1).compareTo(rank(o2))
        }

        /**
         * Example: [doubt, A1 plain answer, C1 comment on A1, A2 moderator answer, C2 comment on
         * A2] ranks as 0, 2, 2, 1, 1. After a stable sort the order is doubt, A2, C2, A1, C1.
         */
        private fun rank(o: Any?): Int = when {
            o !is DoubtItemViewType || (o.type != "answers" && o.type != "comment") -> 0
            // The condition is a Boolean if-expression. An answer uses its own isModeratorAns
            // flag, and a comment uses whether its answerId belongs to a moderator answer.
            if (o.type == "answers") o.isModeratorAns else o.answerId in moderatorAnswerIds -> 1
            else -> 2
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.doubt_fragment, container, false)
        return binding.root
    }

    /**
     * Pairs with the register call in init, which runs in onViewCreated. Without it, a recreated
     * view would register the same fragment a second time.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun onEventMainThread(doubtDeleteEventBus: LorbeFenEvent) {
        doubtDeleteEventBus.run {
            if (key == "delete_doubt") {
                if (bundle?.doubtId != null) activity?.finish()
            } else if (key == "delete_answer") {
                bundle?.let { viewModel.postDeleteResult(it) }
            } else if (key == "delete_comment") {
                reloadDoubt()
            } else if (key == "doubt_reported") {
                activity?.finish()
            } else if (key == "doubt_answer_reported") {
                bundle?.let { viewModel.postDeleteResult(it) }
            } else if (key == "doubt_comment_reported") {
                reloadDoubt()
            } else if (key == "doubt_user_blocked") {
                // A blocked doubt closes the screen. A blocked answer posts its bundle, then
                // closes the screen if its userId matches this doubt's userId, and otherwise
                // reloads. Any other type just reloads.
                bundle?.let { deleteBundle ->
                    if (deleteBundle.type == "doubt") {
                        activity?.finish()
                    } else if (deleteBundle.type == "answers") {
                        viewModel.postDeleteResult(deleteBundle)
                        if (deleteBundle.userId == this@DoubtFragment.bundle.userId) activity?.finish()
                        else reloadDoubt()

                    } else reloadDoubt()
                }
            }
        }
    }

    /**
     * Handles results from doubtLiveData, the full doubt page.
     */
    private fun handleListResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showListLoading()
            is RequestResult.Success -> handleSuccessList(result)
            is RequestResult.Error -> showListError()
        }
    }

    private fun showListError() {
        showErrorState()
    }

    private fun showListLoading() {
        showLoading()
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleSuccessList(result: RequestResult.Success<*>?) {
        result?.run {
            result.data?.let {
                isPaging = false
                val list = it as ArrayList<Any>
                if (list.size > 0) {
                    showContent()
                } else showEmptyState()
                list.sortWith(AnswerComparator(list))
                adapter.submitList(list)
                ensureItemDecoration()
            }
        }
    }

    /**
     * Handles commentLiveData. Loading and error results are ignored, and success replaces the
     * whole list without sorting.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoadingResult()
            is RequestResult.Success -> showSuccessList(result)
            is RequestResult.Error -> onErrorResult()
        }
    }

    private fun onLoadingResult() {

    }

    private fun onErrorResult() {

    }

    @Suppress("UNCHECKED_CAST")
    private fun showSuccessList(it: RequestResult.Success<*>) {
        it.data?.run {
            showContent()
            adapter.submitList(this as ArrayList<Any>)
            ensureItemDecoration()
            // Item positions may shift when the list is replaced, so the decoration offsets are
            // recomputed.
            binding.doubtRv.invalidateItemDecorations()
        }
    }


    /**
     * Order matters. Observers are attached before loadDoubtData so its result is seen, and
     * readArguments runs before initViews and setupToolbar because both read bundle.
     */
    private fun init() {
        EventBus.getDefault().register(this)
        initViewModel()
        initViewModelObservers()
        readArguments()
        initViews()
        setupListeners()
        loadDoubtData()
        setupToolbar()
    }

    private fun initViewModel() {
        val factory = DoubtViewModelFactory()
        viewModel = ViewModelProviders.of(this, factory).get(DoubtViewModel::class.java)
        // Scoped to the activity, so other fragments in the same activity get the same instance.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)

    }

    private fun initViewModelObservers() {
        // Observing through viewLifecycleOwner drops these observers when the view is destroyed,
        // so a recreated view does not receive each result twice.
        viewModel.doubtLiveData.observe(viewLifecycleOwner, Observer {
            handleListResult(it as RequestResult<*>)
        })

        viewModel.commentLiveData.observe(viewLifecycleOwner, Observer {
            handleResult(it as RequestResult<*>)
        })
    }

    private fun initViews() {
        setupRecyclerView()
    }

    /**
     * Guards against stacking decorations, since each success calls this and every added
     * decoration would apply its offsets again.
     */
    private fun ensureItemDecoration() {
        if (binding.doubtRv.itemDecorationCount == 0)
            binding.doubtRv.addItemDecoration(DoubtItemDecoration())
    }

    private fun loadDoubtData() {
        viewModel.getDoubt(bundle.productId, bundle.doubtId, bundle.isFromExamScreen)
    }

    private fun setupToolbar() {
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = getString(StringUtil.stringSwitcher(com.dornerio.tbapp.resource_module.R.string.doubt_and_discussion_title, bundle.isFromExamScreen , true))
        val subtitle = ""
        // The non-null assertion throws if the layout has no toolbar_actionbar. The listener is
        // set on the value that ToolbarUtils.initToolbar returns.
        ToolbarUtils.initToolbar(toolbar!!, title, subtitle).setOnClickListener { activity?.onBackPressed() }
        (activity as BaseActivity).setSupportActionBar(toolbar)
    }

    private fun setupListeners() {
        binding.doubtRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (dy > 0) can trigger paging.
                if (dy > 0) {
                    loadMoreIfVisible()
                }
            }
        })
        binding.addAnswerButton.let {
            it.setOnClickListener {
                AddAnswerActivity.start(requireContext(), bundle)
            }
        }
    }

    private fun setupRecyclerView() {
        // The isInitialized check keeps the same adapter when the view is recreated. This matters
        // because the fragment instance outlives its view on the back stack. A layout manager can
        // belong to only one RecyclerView, so a new one is built for each view.
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.doubtRv.layoutManager = layoutManager
        if (!::adapter.isInitialized) {
            adapter = DoubtAdapter(
                parentFragmentManager,
                bundle.fromDashboard,
                bundle.fromSimilarDoubt,
                showAppBar,
                bundle.fromMainsAnswerWriting,
                bundle.fromSuperPostPurchased,
                bundle.goalId,
                bundle.goalName,
                bundle.screen,
                bundle.answerWritingCategory
            )
        }
        binding.doubtRv.adapter = adapter
        binding.doubtRv.disableItemAnimations()
    }

    private fun loadMoreIfVisible() {
        // Pages only when the layout manager reports it is near the bottom and no request is
        // already in flight.
        if (layoutManager.isNearBottom() && !isPaging) {
            isPaging = true
            viewModel.reload(bundle.isFromExamScreen)
        }
    }

    /**
     * Used for retries and after content changes. It calls refreshPage with the same ids that
     * loadDoubtData passes to getDoubt.
     */
    private fun reloadDoubt() {
        viewModel.refreshPage(bundle.productId, bundle.doubtId, bundle.isFromExamScreen)
    }

    /**
     * Shows the no-network view when no connection is available, otherwise the generic error view.
     * The retry lookup searches the whole fragment view and binds the first view with that id.
     */
    private fun showErrorState() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.retry)
                ?.setOnClickListener {
                    reloadDoubt()
                }
        } else {
            view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.retry)
                ?.setOnClickListener { reloadDoubt() }
        }
        hideLoading()
        hideContentViews()
        hideEmptyDataState()
    }

    /**
     * The add-answer button is hidden here as well as in hideContentViews.
     */
    private fun showContent() {
        binding.doubtRv.visibility = View.VISIBLE
        binding.addAnswerButton.visibility = View.GONE
        hideLoading()
        hideErrorStates()
        hideEmptyDataState()
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.GONE
    }

    private fun hideEmptyDataState() {
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.GONE
    }

    private fun hideErrorStates() {
        view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.GONE
    }


    private fun hideContentViews() {
        binding.doubtRv.visibility = View.GONE
        binding.addAnswerButton.visibility =  View.GONE
    }

    private fun readArguments() {
        arguments?.let {
            // On API 33 and later the typed getParcelable overload is used. Older versions fall
            // back to the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("doubt_bundle", DoubtBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<DoubtBundle>("doubt_bundle")
            }?.let { bundle ->
                this@DoubtFragment.bundle = bundle
                // A productId holding the literal string "null" is replaced with an empty string
                // before any request uses it.
                if (bundle.productId.equals("null")) this@DoubtFragment.bundle.productId = ""
                showAppBar = bundle.showAppBar
                if (!bundle.showAppBar) {
                    // When the bundle asks for no app bar, the bound app bar is hidden before the
                    // toolbar is set up.
                    binding.appBar.root.visibility = View.GONE
                }
            }
        }
    }

    // Function to show the appreciation dialog
    fun showAppreciationDialog(showImmediately: Boolean) {
        // Looking up the tag prevents a second dialog when one with that tag is already attached.
        // The pending flag is cleared before building, so each pending request triggers at most
        // one show call.
        val existing = childFragmentManager.findFragmentByTag("AppreciationScreenDialogFragment")
        if (pendingAppreciation && existing == null) {
            pendingAppreciation = false
            // If the user name or dorlaVia id is null, no new dialog is built. The show call below
            // then uses whatever appreciationDialog already holds, and does nothing if that is
            // null.
            appreciationItem.user?.name?.let { name ->
                appreciationDialog = appreciationItem.dorlaVia?.id?.let { id ->
                    AppreciationScreenDialogFragment.newInstance(
                        name,
                        id,
                        showImmediately,
                        "",
                        bundle.productId,
                        appreciationItem.subjectId,
                        true,
                        true
                    )
                }
            }
            appreciationDialog?.show(childFragmentManager, "AppreciationScreenDialogFragment")
        }
    }

    private fun showEmptyState() {
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.nodata_subtitle)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.nodata_subtitle)?.text = "No Data Found!"
        hideContentViews()
        hideErrorStates()
        hideLoading()
    }

    private fun showLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility =
            View.VISIBLE
        hideErrorStates()
        hideEmptyDataState()
    }

    /**
     * Runs each time the screen returns to the front, so a flag set by a post event while another
     * screen was in front shows its dialog here. Screens opened from mains answer writing skip the
     * dialog.
     */
    override fun onResume() {
        super.onResume()
        if (!bundle.fromMainsAnswerWriting) {
            showAppreciationDialog(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Best-answer marking and unmarking post the item to the view model. Votes post it as a
     * comment item. show_comment fetches comments only when the item has an answerId.
     */
    fun onEventMainThread(doubtsEventBus: DoubtFilterParams) {
        if (doubtsEventBus.key == "mark_as_best_answer") {
            viewModel.postDoubtItem(doubtsEventBus.doubtItem)
        } else if (doubtsEventBus.key == "unMark_as_best_answer") {
            viewModel.postDoubtItem(doubtsEventBus.doubtItem)
        }
        else if (doubtsEventBus.key == "show_comment") {
            doubtsEventBus.doubtItem?.answerId?.let { viewModel.getComment(it) }
        }
        else if (doubtsEventBus.key == "upvote_doubt" || doubtsEventBus.key == "downVote_doubt") {
            viewModel.postCommentItem(doubtsEventBus.doubtItem)
        }
        else if (doubtsEventBus.key == "post_answer" || doubtsEventBus.key == "post_comment" || doubtsEventBus.key == "post_answer_feedback") {
            // Clears the list first so stale items are not shown while the reload runs.
            adapter.submitList(arrayListOf())
            reloadDoubt()
            // These are nullable flags compared with exact values, so a null in any of them leaves
            // no appreciation pending. All four must match for the item to be stored.
            if (doubtsEventBus.isVisible == false && doubtsEventBus.canEdit == false && doubtsEventBus.isReported == true && doubtsEventBus.isPinned == true) {
                doubtsEventBus.doubtItem?.let {
                    pendingAppreciation = true
                    appreciationItem = it
                }
            }
        }
    }

}
