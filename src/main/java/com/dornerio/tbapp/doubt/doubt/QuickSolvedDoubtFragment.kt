/*
 * Shows a doubt and its similar doubts in a RecyclerView, fed by a view model shared across the
 * host activity. When the view is created, the fragment registers with EventBus and runs init,
 * which reads the parcelled DoubtBundle, builds the list and starts observing the view model's
 * result LiveData. Each onResume asks the view model for data, and every result flows through
 * dispatchResult, which toggles the list, progress, error and no-network views. EventBus events
 * either finish the activity after a delete or show a "saved" snackbar.
 */
package com.dornerio.tbapp.doubt.doubt

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.lorbefen.LorbeFenEvent
import app.doubt.databinding.EmptyDoubtsBinding
import app.doubt.databinding.SavedDoubtSnackbarBinding
import app.doubt.databinding.SavedQuestionSnackbarBinding
import app.doubts.similar.SimilarDoubtAdapter
import app.doubts.similar.SimilarDoubtItemDecoration
import app.doubts.similar.SimilarDoubtSharedViewModel
import app.ui.util.disableItemAnimations
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.SnackbarUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import de.greenrobot.event.EventBus

class QuickSolvedDoubtFragment : BaseFragment() {

    private lateinit var binding: EmptyDoubtsBinding
    private lateinit var bundle: DoubtBundle
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: SimilarDoubtAdapter
    private lateinit var viewModel: SimilarDoubtSharedViewModel
    private val viewTypeCompanion = DoubtItemViewType::class.java

    companion object {
        private val TAG = QuickSolvedDoubtFragment::class.java.name
        /**
         * Stores the bundle under "doubt_bundle", the same key readBundleArguments reads back, so
         * the two strings must stay identical.
         */
        fun newInstance(doubtBundle: DoubtBundle): QuickSolvedDoubtFragment {
            val args = Bundle()
            args.putParcelable("doubt_bundle", doubtBundle)
            val fragment = QuickSolvedDoubtFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.quick_solved_doubt_fragment,
            container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each view lifetime has exactly one
        // registration. Skipping it would keep this fragment receiving events after its view is
        // gone, and the next register call would throw.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        init()
    }

    override fun onResume() {
        // Runs on every resume, so returning to this screen reloads the data. It depends on init
        // having already set viewModel and bundle.
        fetchSolvedDoubt()
        super.onResume()
    }

    /**
     * greenrobot EventBus finds handlers by this method name and delivers them on the main thread.
     * The activity is closed only for the "delete_doubt" key when the event carries a non-null
     * doubtId.
     */
    fun onEventMainThread(event: LorbeFenEvent) {
        if (event.key == "delete_doubt") {
            val bundle = event.bundle
            if (bundle != null && bundle.doubtId != null) {
                activity?.finish()
            }
        }
    }

    /**
     * Order matters here. viewModel must exist before initViews, because the adapter constructor
     * takes it. bundle must be read before loadDoubtsForEntity uses bundle.entityType.
     */
    private fun init() {
        showLoading()
        initViewModel()
        readBundleArguments()
        initViews()
        initViewModelObservers()
        loadDoubtsForEntity()
    }

    private fun initViewModel() {
        // Scoped to the activity, so other fragments of the same activity get this same instance
        // and its LiveData.
        viewModel = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun fetchSolvedDoubt() {
        viewModel.getDoubtAndSimilarDoubt(bundle.productId, bundle.doubtId)
    }

    private fun onLoading() {

    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        viewModel.similarResultLiveData.observe(
            viewLifecycleOwner,
            Observer { result -> dispatchResult(result as RequestResult<*>) }
        )
    }

    private fun initViews() {
        setupRecyclerView()
    }

    /**
     * On API 33 and above the type-safe getParcelable overload is used; older versions use the
     * generic form. If the argument is absent, bundle stays uninitialized.
     */
    private fun readBundleArguments() {
        arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33){
                val tmpBundle = arguments.getParcelable("doubt_bundle", DoubtBundle::class.java)
                tmpBundle?.let { newBundle ->
                    newBundle.let {
                        bundle = it
                    }
                    // the product id can arrive as the literal text "null"
                    if (bundle.productId.equals("null")) {
                        // For example, a productId of "null" becomes "" before it is passed to
                        // getDoubtAndSimilarDoubt.
                        bundle.productId = ""
                    }
                }
            }else {
                (arguments.getParcelable<DoubtBundle>("doubt_bundle"))?.let { tmpBundle ->
                    tmpBundle.let {
                        bundle = it
                    }
                    if (bundle.productId.equals("null")) {
                        bundle.productId = ""
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The guards make this safe to call again on the same fragment instance, keeping one
        // adapter; a recreated view gets a new layout manager and the existing adapter.
        if (!::layoutManager.isInitialized || binding.doubtRv.layoutManager == null) {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.doubtRv.layoutManager = layoutManager
        }

        if (!::adapter.isInitialized) {
            adapter = SimilarDoubtAdapter(
                viewModel,
                requireActivity().supportFragmentManager,
                false
            )
        }
        binding.doubtRv.adapter = adapter
        binding.doubtRv.disableItemAnimations()
    }

    /**
     * The count check keeps a single decoration across repeated successes. Without it, each
     * resume-triggered reload would stack another decoration and its offsets.
     */
    private fun addItemDecorationIfNeeded() {
        if (binding.doubtRv.itemDecorationCount == 0) {
            binding.doubtRv.addItemDecoration(SimilarDoubtItemDecoration())
        }
    }

    /**
     * Loading goes to onLoading, which does nothing, so the progress bar shown by init stays until
     * content or an error arrives. Any other result type is ignored.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> {
                showSuccess(result)
            }
            is RequestResult.Error -> {
                showErrorState()
            }
            else -> Unit
        }
    }

    private fun showSuccess(success: RequestResult.Success<*>) {
        // A null payload leaves every view as it was. A non-null payload is cast to ArrayList and
        // handed to the adapter.
        success.data?.let {
            showContent()
            adapter.submitList(it as ArrayList<Any>)
            addItemDecorationIfNeeded()
            // Forces item offsets to be recomputed for the new list, since decoration spacing can
            // depend on item position.
            binding.doubtRv.invalidateItemDecorations()
        }
    }

    private fun showContent() {
        binding.doubtRv.visibility = View.VISIBLE
        binding.answerNowButton.visibility = View.GONE
        hideLoading()
        hideNetworkAndErrorStates()
        hideNoDataState()
    }

    private fun showLoading() {
        // These lookups go through view, so they do nothing when no view exists.
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.VISIBLE
        hideNetworkAndErrorStates()
        hideNoDataState()
    }

    private fun hideLoading() {
        view?.findViewById<View>(R.id.empty_state_progress_bar)?.visibility = View.GONE
    }

    private fun hideNetworkAndErrorStates() {
        view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.GONE
    }

    private fun hideNoDataState() {
        view?.findViewById<View>(R.id.empty_state_no_data)?.visibility = View.GONE
    }

    private fun showErrorState() {
        showErrorOrNoNetwork()
    }

    private fun showErrorOrNoNetwork() {
        // Connectivity is checked when the error arrives, which decides between the no-network
        // view and the generic error view. The retry button gets the same handler in both cases.
        if (!NetworkUtils.isNetworkConnected(context)) {
            view?.findViewById<View>(R.id.empty_state_no_network)?.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onRetry()
            }
        } else {
            view?.findViewById<View>(R.id.empty_state_error)?.visibility = View.VISIBLE
            view?.findViewById<View>(com.dornerio.tbapp.base_question.R.id.retry)?.setOnClickListener {
                onRetry()
            }
        }
        // Whichever state was shown, the progress, list and no-data views are hidden afterwards,
        // so only one state is visible at a time.
        hideLoading()
        hideContent()
        hideNoDataState()
    }

    private fun hideContent() {
        binding.doubtRv.visibility = View.GONE
        binding.answerNowButton.visibility = View.GONE
    }

    private fun onRetry() {}

    private fun loadDoubtsForEntity() {
        // A null entityType leaves the view model's subject unchanged.
        bundle.entityType?.let { viewModel.subject = it }
    }

    /**
     * Only "add_to_my_doubts" is handled. fromQuestion picks the question snackbar layout over the
     * doubt layout.
     */
    fun onEventMainThread(doubtsEventBus: SimilarDoubtActionPerformedEvent) {
        if (doubtsEventBus.type == "add_to_my_doubts") {
            val currentView = view
            // A snackbar needs a view to anchor to, so events that arrive while there is no view
            // are dropped.
            if (currentView != null) {
                if (doubtsEventBus.fromQuestion) {
                    val dataBinding = DataBindingUtil.inflate<SavedQuestionSnackbarBinding>(
                        layoutInflater,
                        R.layout.similar_question_saved_snackbar_layout, /*root*/null, /*attachToRoot*/false
                    )
                    // The font tag renders the navigation hint in grey after the plain message
                    // text.
                    dataBinding.messageText.text = Html.fromHtml(
                        ("Question added to Saved " + "<font color='#89959b'>(Dashboard >> Saved >> Questions)</font>")
                    )
                    SnackbarUtils.show(currentView, dataBinding.root)
                } else {
                    val dataBinding = DataBindingUtil.inflate<SavedDoubtSnackbarBinding>(
                        layoutInflater,
                        R.layout.doubt_saved_custom_layout, /*root*/null, /*attachToRoot*/false
                    )
                    dataBinding.messageText.text = Html.fromHtml(
                        ("Doubt added to My Doubts " + "<font color='#89959b'>(Doubts >> My Doubt)</font>")
                    )
                    SnackbarUtils.show(currentView, dataBinding.root)
                }
            }
        }
    }
}
