/*
 * Shows a class leaderboard inside a top sheet, with the top three rankers in a grid, the other
 * top rankers in a vertical list, and the current user's own row when they are not among the top
 * rankers. onCreate reads four identifying arguments. onViewCreated then builds the lists, gets an
 * activity-scoped view model and observes both it and the leaderboard view model. Each emission of
 * the shared success flag triggers a fetch, and the result reaches handleLeaderBoardData, or
 * handleError on failure. Collapsing the sheet or an error posts false to the shared view model
 * and clears the lists.
 */
package com.jaltetia.liveclasspolling.ui.fragments.leaderboard

import app.liveclass.polling.ClassLevelLeaderboardAdapter
import app.liveclass.polling.ClassRankLeaderboardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.polling.PollingWorkScheduler
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.click
import com.dornerio.tbapp.customviews.TopSheetBehavior
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UserInfo
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LeaderBoardRepo
import databinding.ClassLeaderboardFragmentBinding
import app.extensions.loadUrlWithDefaults
import viewmodel.factory.TypedViewModelFactory
import imageloading.ExamLogoOptions
import leaderboard.LeaderBoardViewModel
import viewmodel.PrinoVexViewModel

class ClassLeaderBoardFragment : BaseFragment() {
    /**
     * Holds the list last submitted to the list adapter; resetData clears it in place rather than
     * replacing it.
     */
    private var topRankersList: MutableList<Ranker>? = null
    private var topThreeRankersList: MutableList<Ranker>? = null
    lateinit var binding: ClassLeaderboardFragmentBinding
    private var prinoVexViewModel: PrinoVexViewModel? = null
    private var topSheetBehavior: TopSheetBehavior<View>? = null

    private lateinit var topThreeRankersLeaderBoardAdapter: ClassRankLeaderboardAdapter
    private lateinit var classTopRankersAdapter: ClassLevelLeaderboardAdapter

    var entityId: String? = null
        private set
    var classId: String? = null
        private set
    var parentType: String? = null
        private set
    var lessonId: String? = null
        private set


    /**
     * Scoped to this fragment, with its own LeaderBoardRepo built by the factory on first access.
     */
    private val viewModel: LeaderBoardViewModel by viewModels(factoryProducer = {
        TypedViewModelFactory(LeaderBoardViewModel::class) {
            LeaderBoardViewModel(LeaderBoardRepo())
        }
    })

    /**
     * Null data changes nothing, so the loading view stays up. A null or empty ranker list leaves
     * that adapter showing what it had before.
     */
    private fun handleLeaderBoardData(data: ClassLeaderBoardData?) {
        data?.let {

            if (data.topThreeRankers != null && data.topThreeRankers!!.isNotEmpty()) {
                topThreeRankersList = data.topThreeRankers
                topThreeRankersLeaderBoardAdapter.submitList(topThreeRankersList)
                (binding.leaderboardLayout.rvTopThreeRankers.layoutManager as GridLayoutManager).spanCount =
                    topThreeRankersList?.size ?: 3
            }
            if (data.topRankers != null && data.topRankers!!.isNotEmpty()) {
                topRankersList = data.topRankers
                classTopRankersAdapter.submitList(topRankersList)
            }

            // Users already among the top rankers see themselves in the lists, so their separate
            // row is hidden; otherwise only the first userInfo entry is shown.
            if (!data.iAmInTopRankers) {
                binding.leaderboardLayout.userRankLayout.visibility = View.VISIBLE
                data.userInfo?.let { userInfoList ->
                    if (userInfoList.isNotEmpty()) {
                        showUserInfo(userInfoList[0])
                    }
                }
            } else {
                binding.leaderboardLayout.userRankLayout.visibility = View.GONE
            }
            // Uses the same state value that setupBottomSheet starts with; in landscape the
            // behavior is null and this does nothing.
            topSheetBehavior?.state = 3
            binding.loadingView.visibility = View.GONE
            binding.topSheet.visibility = View.VISIBLE
            binding.leaderboardLayout.rvTopRankers.visibility = View.VISIBLE
        }
    }

    private fun showUserInfo(userInfo: UserInfo) {
        with(binding.leaderboardLayout) {
            // A zero correct count shows dashes for rank and time, while the count line still
            // reads "0 Qs Correct"; otherwise cc 7 and tt 12 give "7 Qs Correct" and "12 Sec/Q".
            if (userInfo.cc == 0) {
                tvRank.text = "--"
                tvTimePerQuestion.text = "-- Sec/Q"
            } else {
                tvRank.text = userInfo.rank.toString()
                tvTimePerQuestion.text = "${userInfo.tt} Sec/Q"
            }
            tvName.text = "${userInfo.name} (You)"
            tvCorrectCount.text = "${userInfo.cc} Qs Correct"
            userInfo.image?.let {
                ivRanker.loadUrlWithDefaults(it, options = ExamLogoOptions().build())
            }
        }
    }

    /**
     * Empties the held lists and tells both adapters to redraw, then hides the sheet and list. The
     * loading view is not shown again.
     */
    private fun resetData() {
        topRankersList?.clear()
        topThreeRankersList?.clear()
        classTopRankersAdapter.notifyDataSetChanged()
        topThreeRankersLeaderBoardAdapter.notifyDataSetChanged()

        binding.topSheet.visibility = View.GONE
        binding.leaderboardLayout.rvTopRankers.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.class_leaderboard_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewModels()
        initViewModelObservers()
        setupBottomSheet()
        registerListeners()
    }

    /**
     * Keys match those written by newInstance; a missing argument stays null and blocks every
     * fetch.
     */
    private fun readArguments() {
        arguments?.let {
            entityId = it.getString("ENTITY_ID")
            classId = it.getString("CLASS_ID")
            parentType = it.getString("PARENT_TYPE")
            lessonId = it.getString("LESSON_ID")
        }
    }

    private fun registerListeners() {
        // Routed to the companion's onTouch so the list keeps its scroll gestures inside the
        // sheet.
        binding.leaderboardLayout.rvTopRankers.setOnTouchListener { view, motionEvent ->
            onTouch(view, motionEvent)
        }

        binding.btnCollapse?.click {
            // Setting state 4 fires the sheet callback, which calls resetState, so collapsing also
            // clears the data.
            topSheetBehavior?.state = 4
        }

        // Only posts false to the shared view model; unlike collapsing, it does not clear the
        // lists.
        binding.leaderboardLayout.ivClose?.click {
            prinoVexViewModel?.postResult(false)
        }

    }

    /**
     * Posts false first and then clears the views; both collapse and error end here.
     */
    private fun resetState() {
        prinoVexViewModel?.postResult(false)
        resetData()
    }

    /**
     * Must run before any result arrives, because handleLeaderBoardData uses the lateinit
     * adapters; onViewCreated calls initViews ahead of initViewModelObservers for this reason. The
     * grid starts with three spans.
     */
    private fun setupRecyclerViews() {
        binding.leaderboardLayout.rvTopThreeRankers?.let {
            it.layoutManager =
                GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
            topThreeRankersLeaderBoardAdapter = ClassRankLeaderboardAdapter(PollingWorkScheduler.application, true)
            it.adapter = topThreeRankersLeaderBoardAdapter
        }
        binding.leaderboardLayout.rvTopRankers?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            classTopRankersAdapter = ClassLevelLeaderboardAdapter()
            it.adapter = classTopRankersAdapter
        }
    }

    private fun setupBottomSheet() {
        // In landscape no behavior is attached, so collapse has no callback and the state writes
        // elsewhere are skipped.
        if (!isLandScape) {
            topSheetBehavior = TopSheetBehavior.from(binding.topSheet)
            topSheetBehavior?.state = 3
            topSheetBehavior?.isHideable = true
            topSheetBehavior?.setBottomSheetCallback(object: TopSheetBehavior.Callback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == 4) {
                        resetState()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
        })
        }
    }

    /**
     * The throwable is not inspected; every error leads to the same reset as collapsing.
     */
    private fun handleError(throwable: Throwable) {
        resetState()
    }

    /**
     * A Success payload is cast to ClassLeaderBoardData, so this observer expects only that type.
     * Loading and null results leave the current views as they are.
     */
    private fun handleResult(result: RequestResult<*>?) {
        when (result) {
            is RequestResult.Success -> handleLeaderBoardData(result.data as ClassLeaderBoardData)
            is RequestResult.Error -> handleError(result.throwable)
            is RequestResult.Loading, null -> Unit
        }
    }

    /**
     * Activity scope lets the host activity and its other fragments share this instance; it stays
     * null when the fragment has no activity.
     */
    private fun initViewModels() {
        prinoVexViewModel = this@ClassLeaderBoardFragment.activity?.let {
            ViewModelProvider(it).get(PrinoVexViewModel::class.java)
        }
    }

    private fun initViews() {
        setupRecyclerViews()
    }

    private fun initViewModelObservers() {
        // Tied to the view lifecycle, so results stop arriving once the view is destroyed.
        viewModel.classLeaderBoardResult.observe(viewLifecycleOwner) {
            handleResult(it)
        }

        activity?.let {
            // Observed with the view's lifecycle as owner, so the observer is removed with this
            // fragment's view. Every emission refetches, whatever the flag's value, and only when
            // all four arguments are present.
            prinoVexViewModel?.successFlag?.observe(viewLifecycleOwner) { flag ->
                entityId?.let { entityId ->
                    classId?.let { classId ->
                        parentType?.let { parentType ->
                            lessonId?.let { lessonId ->
                                viewModel.fetchClassLeaderBoard(
                                    entityId,
                                    classId,
                                    parentType,
                                    lessonId
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Writes the four values under the keys that readArguments reads back in onCreate.
         */
        fun newInstance(
            entityId: String, classId: String, parentType: String, lessonId: String
        ) = ClassLeaderBoardFragment().apply {
            arguments = Bundle().apply {
                putString("ENTITY_ID", entityId)
                putString("CLASS_ID", classId)
                putString("PARENT_TYPE", parentType)
                putString("LESSON_ID", lessonId)
            }
        }

        /**
         * Stops the parent from intercepting the gesture, passes the event to the view itself and
         * returns true so the event counts as consumed. It uses no fragment state.
         */
        private fun onTouch(view: View, event: MotionEvent): Boolean {
            view.parent.requestDisallowInterceptTouchEvent(true)
            view.onTouchEvent(event)
            return true
        }
    }
}
