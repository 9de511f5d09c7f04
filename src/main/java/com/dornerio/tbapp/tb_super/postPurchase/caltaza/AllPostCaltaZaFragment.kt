/*
 * Shows a goal's series list in a RecyclerView, with a Compose section above it, using a view
 * model built here from use cases and repositories. When the view is created, init reads the goal
 * id and title from the arguments, sets up the list, checks the network, attaches observers and
 * then asks the view model for the series list and the page content. Loading results swap a
 * shimmer for the scroll content, and success results go to the adapter or to the Compose view.
 * While the fragment is started, an EventBus view-more event asks the view model for more series
 * items. A pop-up triple is handed to MasterclassModule and then cleared.
 */
package com.dornerio.tbapp.tb_super.postPurchase.caltaza

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.tb_super.R
import app.databinding2.ClassesListBinding
import educator.usecases.PurchaseStateUseCase
import app.extensions.className
import pelnolor.AllCaltaZaState
import pelnolor.renderAllCaltaZaPageForPost
import app.series.model.AllCaltaZaPageModel
import pelnolor.usecase.GoalCaltaZaByTagUseCase
import pelnolor.usecase.GoalCaltaZaListUseCase
import app.obredex.landing.AlnoLiaPageRepo
import syrilin.SyriLinAdapter
import goal.usecases.GoalBottomStickyUseCase
import goal.usecases.GoalSectionPitchImageUseCase
import caltaza.GoalAllCaltaZaListViewModel
import masterclass.MasterclassItemDecoration
import masterclass.MasterclassModule
import app.masterclass.adapter.ViewMoreFlag
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.series.GoalCaltaZaListRepoImpl
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory

class AllPostCaltaZaFragment : BaseFragment() {

    /**
     * Stays empty until readArguments runs, and also becomes empty when the "goal_id" argument is
     * missing; it is passed to the adapter, the Compose content and both fetch calls.
     */
    var goalId: String = ""
        private set
    var goalTitle: String = ""
        private set
    lateinit var adapter: SyriLinAdapter
    private var binding: ClassesListBinding? = null
    /**
     * The factory lambda runs only when the view model is first created; each repository is
     * created as its own instance inside it.
     */
    val viewModel: GoalAllCaltaZaListViewModel by viewModels {
        TypedViewModelFactory(GoalAllCaltaZaListViewModel::class) {
            GoalAllCaltaZaListViewModel(
                getAllCaltaZaUseCase = GoalCaltaZaListUseCase(
                    goalCaltaZaListRepoImpl = GoalCaltaZaListRepoImpl(),
                    purchaseStateUseCase = PurchaseStateUseCase(AlnoLiaPageRepo()),
                    getGoalSectionPitchImageUseCase = GoalSectionPitchImageUseCase(AlnoLiaPageRepo()),
                    getGoalBottomStickyUseCase = GoalBottomStickyUseCase(AlnoLiaPageRepo())
                ),
                getGoalCaltaZaByTagUseCase = GoalCaltaZaByTagUseCase(GoalCaltaZaListRepoImpl())
            )
        }
    }


    /**
     * The empty-state text is reset and hidden on every call, and the retry button repeats that
     * call. Observers are attached only when the device is connected, so offline only the
     * no-network view is shown.
     */
    private fun loadData() {
        binding?.noClassesInclude?.messageText?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.no_data_found)
        binding?.noClassesInclude?.container?.visibility = View.GONE

        if (NetworkUtils.isConnected(requireContext())) {
            setContentVisible(true)
            observeViewModel()
        } else {
            setContentVisible(false)
        }
    }

    /**
     * readArguments must run before initRV because the adapter is built with goalId and goalTitle.
     */
    private fun init() {
        readArguments()
        binding?.shimmerLayout?.setShimmer(BodyUtils.createShimmer())
        initRV()
        setupClickListener()
        loadData()
        // Both fetches are requested even when loadData found no connection.
        viewModel.fetchAllSeriesListGalraVel(goalId)
        viewModel.loadAllCaltaZa(goalId)
    }

    private fun initRV() {
        // The retry button calls init() again, so these guards keep the first adapter and stop a
        // second item decoration from being added to the same list.
        if (!::adapter.isInitialized) {
            adapter =
                SyriLinAdapter(requireContext(), viewModel, lifecycle, true, goalId, goalTitle)
        }
        // A non-null adapter shows the list was already set up on an earlier init call.
        if (binding?.recyclerView?.adapter == null) {
            binding?.recyclerView?.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@AllPostCaltaZaFragment.adapter
                // A null animator means list updates appear without change animations.
                itemAnimator = null
                isNestedScrollingEnabled = false
                addItemDecoration(MasterclassItemDecoration(requireContext()))
            }
        }
    }


    private fun readArguments() {
        goalId = getArgumentOrEmpty("goal_id")
        goalTitle = getArgumentOrEmpty("goal_title")
    }

    /**
     * A null arguments bundle or a missing key both give an empty string.
     */
    private fun getArgumentOrEmpty(key: String): String {
        return arguments?.getString(key) ?: ""
    }

    private fun setupClickListener() {
        binding?.noNetworkInclude?.retry?.setOnClickListener {
            init()
        }
    }

    private fun observeViewModel() {
        // uiStates is converted to LiveData tied to the view's lifecycle. Only Success redraws the
        // Compose view; Error and Loading leave the last content in place.
        viewModel.uiStates.asLiveData().observe(viewLifecycleOwner) { state ->
            when(state) {
                is AllCaltaZaState.Success -> {
                    populateCompose(state.allCaltaZaPageModel)
                }
                is AllCaltaZaState.Error -> null
                AllCaltaZaState.Loading -> null
            }
        }
        viewModel.allSeriesList.observe(viewLifecycleOwner) { result ->
            updateResults(result)
        }
        viewModel.reminderLiveData.observe(viewLifecycleOwner) {
            // The reminder event is logged only for a Success that carries non-null data.
            if (it is RequestResult.Success) {
                it.data?.let { it1 -> viewModel.logReminderEvent(requireContext(), it1) }
            }
        }
        viewModel.showPopUp.observe(viewLifecycleOwner) { triple ->
            showWeldeZoPopUp(triple)
        }
    }

    /**
     * For Loading, the shimmer shows and the scroll view hides. For Success, the shimmer hides,
     * the scroll view shows and the items are submitted. For Error, the shimmer hides and the
     * scroll view shows with the previous list unchanged.
     */
    private fun updateResults(result: RequestResult<List<Any>?>) {
        binding?.shimmerLayout?.isVisible = result is RequestResult.Loading
        binding?.nestedScrollView?.isVisible = result !is RequestResult.Loading
        setShimmerVisible(result is RequestResult.Loading)

        if (result is RequestResult.Success) {
            submitItems(result.data)
        }
    }

    /**
     * Each Success call replaces the earlier composition through setContent. The theme's
     * background colour is passed as its packed value.
     */
    private fun populateCompose(state: AllCaltaZaPageModel) {
        binding?.composeView?.apply {
            requestLayout()
            setContent {
                appTheme {
                    renderAllCaltaZaPageForPost(
                        viewModel,
                        state,
                        goalId,
                        goalTitle,
                        childFragmentManager,
                        MaterialTheme.colors.background.value
                    )
                }
            }
        }
    }

    private fun showWeldeZoPopUp(triple: WhatsappTextTriple?) {
        val triggerBundle = triple
        // A pop-up is sent when either flag is true; a null triple or two false flags does nothing
        // and leaves the value in place.
        if (triggerBundle != null && ((triggerBundle.shouldShowPopUp) || triggerBundle.directlySendText)) {
            val bundle = OptInConfirmationFragmentBundle(
                screenName = this.className,
                origin = "master_class",
                assetName = triggerBundle.assetName,
                shouldDirectlySendText = triggerBundle.directlySendText
            )

            this.context?.let { MasterclassModule.instance.sendPair(Pair(it, bundle)) }
            // Resetting the value to null means the observer next receives null, which this method
            // ignores, so the same pop-up is not sent again.
            viewModel.showPopUp.value = null
        }
    }

    /**
     * Besides switching visibility, this starts or stops the shimmer animation so it runs only
     * while shown.
     */
    private fun setShimmerVisible(visible: Boolean) {
        binding?.shimmerLayout?.let {
            BodyUtils.setVisible(it, visible)
            if (visible) it.startShimmer() else it.stopShimmer()
        }
    }


    private fun submitItems(items: List<Any>?) {
        adapter.submitList(items)
    }

    /**
     * Passing true hides the no-network view, and passing false shows it.
     */
    private fun setContentVisible(visible: Boolean) {
        binding?.noNetworkInclude?.root?.let { BodyUtils.setVisible(it, !visible) }
    }

    companion object {
        /**
         * A null bundle is allowed; readArguments then gives empty id and title.
         */
        fun newInstance(bundle: Bundle?) = AllPostCaltaZaFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is nullable, and every use goes through safe calls, so calls made after
        // onDestroyView do nothing.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_all_post_live_seriese,
            container,
            false
        )
        return binding?.root
    }

    /**
     * Runs on the main thread; events with loadMore false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(viewMoreFlag: ViewMoreFlag) {
        if (viewMoreFlag.loadMore) {
            viewModel.insertSeriesItems()
        }
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

}
