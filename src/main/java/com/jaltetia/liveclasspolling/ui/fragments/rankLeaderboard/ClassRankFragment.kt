/*
 * Shows a class leaderboard: the top rankers in a grid whose column count matches how many there
 * are, the other rankers in a vertical list, and the viewer's own row when they are not among the
 * top rankers. Ids and orientation come from the bundle built by newInstance and are read in
 * onCreate. Once the view exists, the fragment asks its view model to load the entity, and the
 * entityLoaded event then triggers the leaderboard fetch. Each rankResult is drawn as the
 * leaderboard, or as the empty state when data is missing or an error arrives. Dragging the lower
 * list sets a flag on a view model shared across the activity.
 */
package com.jaltetia.liveclasspolling.ui.fragments.rankLeaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadUrl
import app.goal.state.AppPrefs
import app.liveclass.polling.ClassLevelRankAdapter
import app.liveclass.polling.RankLeaderboardAdapter
import app.polling.PollingWorkScheduler
import app.shared.NumberFormatting
import com.jaltetia.liveclasspolling.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardData
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.UserInfo
import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LeaderBoardRepo
import databinding.FragmentClassRankBinding
import imageloading.ExamLogoOptions
import leaderboard.LeaderBoardViewModel
import viewmodel.PrinoVexViewModel
import viewmodel.factory.TypedViewModelFactory

class ClassRankFragment : BaseFragment() {

    lateinit var binding: FragmentClassRankBinding
    /**
     * Created only in setupAdapters; showLeaderboard assumes it already exists when a result
     * arrives.
     */
    private lateinit var topThreeRankersLeaderBoardAdapte: RankLeaderboardAdapter
    private lateinit var classTopRankersAdapter: ClassLevelRankAdapter
    private var prinoVexViewModel: PrinoVexViewModel? = null

    /**
     * Scoped to this fragment; the factory builds the view model around a new LeaderBoardRepo.
     */
    private val viewModel: LeaderBoardViewModel by viewModels {
        TypedViewModelFactory(LeaderBoardViewModel::class) { LeaderBoardViewModel(LeaderBoardRepo()) }
    }

    private var topThreeRankers: List<Ranker>? = null
    private var classTopRankers: List<Ranker>? = null

    /**
     * Other classes can read these ids, but only readArguments sets them.
     */
    var entityId: String? = null
        private set
    var classId: String? = null
        private set
    var parentType: String? = null
        private set
    var lessonId: String? = null
        private set
    /**
     * Stays null when no arguments bundle was set, and setupAdapters needs it non-null, so
     * instances should come from newInstance.
     */
    private var isLandscape: Boolean? = null

    companion object Factory {
        /**
         * Stores all five values in the arguments bundle so they survive recreation; readArguments
         * reads them back with the keys below.
         */
        fun newInstance(
            entityId: String,
            classId: String,
            parentType: String,
            lessonId: String,
            isLandscape: Boolean
        ): ClassRankFragment {
            return ClassRankFragment().apply {
                arguments = Bundle().apply {
                    putString(ENTITY_ID,entityId)
                    putString(CLASS_ID, classId)
                    putString(PARENT_TYPE, parentType)
                    putString(LESSON_ID, lessonId)
                    putBoolean(LANDSCAPE,isLandscape)
                }
            }
        }


        private const val ENTITY_ID = "ENTITY_ID"
        private const val CLASS_ID = "CLASS_ID"
        private const val PARENT_TYPE = "PARENT_TYPE"
        private const val LESSON_ID = "LESSON_ID"
        private const val LANDSCAPE = "LANDSCAPE"

    }


    private fun bindUserInfo(info: UserInfo) {
        // A count of zero shows placeholders and ignores tt and rank, so cc 0 with rank 5 still
        // shows "--".
        if (info.cc == 0) {
            binding.tvTimePerQuestion.text = "-- Sec/Q"
            binding.tvRank.text = "--"
        } else {
            // tt is cut to a whole number before formatting, so 12.8 shows as 12; a null tt leaves
            // the earlier text in place.
            info.tt?.let { binding.tvTimePerQuestion.text = "${NumberFormatting.format(it.toInt())} Sec/Q" }
            binding.tvRank.text = "${info.rank}"
        }
        binding.tvName.text = "${AppPrefs.getDecryptedName()} (You)"
        binding.tvCorrectCount.text = "${info.cc} Qs Correct"
        // The image loads only when a URL is present; otherwise the view keeps what it showed
        // before.
        info.image?.let {
            binding.ivRanker.loadUrl(
                url = it,
                requestOptions = ExamLogoOptions()
                    .build()
            )
        }
    }

    private fun initViewModelObservers() {
        viewModel.rankResult.observe(viewLifecycleOwner) { renderResult(it) }
        // The emitted value is ignored and only acts as a trigger; the fetch is skipped when any
        // id is missing, and then no rankResult follows.
        viewModel.entityLoaded.observe(viewLifecycleOwner) {
            if (entityId != null && classId != null && parentType != null && lessonId != null) {
                viewModel.fetchRankLeaderBoard(entityId!!, classId!!, parentType!!, lessonId!!)
            }
        }
    }

    private fun initViewModels(){
        // This shares the activity's PrinoVexViewModel, so the scroll signal reaches other screens
        // of the same activity; it stays null when there is no activity.
        prinoVexViewModel = activity?.run {
            ViewModelProvider(this).get(PrinoVexViewModel::class.java)
        }
    }

    private fun initViews(){
        setupAdapters()
    }

    private fun readArguments(){
        arguments?.let {
            // getBoolean gives false when the key is absent, so isLandscape is non-null whenever a
            // bundle exists.
            entityId = it.getString(ENTITY_ID)
            classId = it.getString(CLASS_ID)
            parentType = it.getString(PARENT_TYPE)
            lessonId = it.getString(LESSON_ID)
            isLandscape = it.getBoolean(LANDSCAPE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, which needs these ids and isLandscape.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_class_rank, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapters are set up before the observers, so they exist when a result is drawn; the
        // scroll listener reads prinoVexViewModel only while a drag is happening, so setting it
        // afterwards is enough.
        initViews()
        initViewModels()
        initViewModelObservers()

        // Starts the chain: loadEntity leads to entityLoaded, which leads to fetchRankLeaderBoard
        // and then rankResult.
        entityId?.let { viewModel.loadEntity(it) }
    }

    private fun setupAdapters(){
        binding.rvTopThreeRankers?.let {

            // Starts with three columns; showLeaderboard later sets the count to the number of
            // rankers.
            it.layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)

            // The !! throws when isLandscape is null, which happens only without an arguments
            // bundle.
            topThreeRankersLeaderBoardAdapte = isLandscape?.let {
                RankLeaderboardAdapter(PollingWorkScheduler.application, true, it)
            }!!

            it.adapter = topThreeRankersLeaderBoardAdapte
        }
        binding.rvClassTopRankers?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            classTopRankersAdapter = ClassLevelRankAdapter()
            it.adapter = classTopRankersAdapter
        }
        // Added outside the let block above, so it is attached whenever the list is not null.
        binding.rvClassTopRankers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a user drag counts, not settling or idle; each new drag sets
                // true again.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    prinoVexViewModel?.extraLiveData?.value=true
                }
            }
        })
    }

    private fun renderResult(result: RequestResult<*>){
        when (result) {
            is RequestResult.Success<*> -> showLeaderboard(result.data as ClassLeaderBoardData)
            is RequestResult.Error -> handleError(result.throwable)
            is RequestResult.Loading -> Unit
        }
    }

    private fun showLeaderboard(data: ClassLeaderBoardData?) {
        // A null result or a null top-three list gives the empty state; an empty but non-null list
        // still shows the leaderboard containers.
        if (data?.topThreeRankers == null) {
            showEmptyState()
        } else {
            data?.let {
                // An empty list leaves the grid and its column count as they were; two rankers,
                // for example, give two columns.
                if (it.topThreeRankers.isNullOrEmpty().not()) {
                    topThreeRankers = it.topThreeRankers
                    binding.rvTopThreeRankers.itemAnimator = null
                    // With the item animator removed, the list is cleared and the new one
                    // submitted without change animations.
                    topThreeRankersLeaderBoardAdapte.submitList(null)
                    topThreeRankersLeaderBoardAdapte.submitList(topThreeRankers)
                    (binding.rvTopThreeRankers.layoutManager as GridLayoutManager).spanCount =
                        topThreeRankers?.size ?: 3
                }
                // A null list keeps the rankers from the previous result.
                if (it.topRankers != null) {
                    classTopRankers = it.topRankers
                    binding.rvClassTopRankers.itemAnimator = null
                    classTopRankersAdapter.submitList(null)
                    classTopRankersAdapter.submitList(classTopRankers)
                }
                // If userInfo is empty, the row is shown but keeps whatever it showed before.
                if (!it.iAmInTopRankers) {
                    binding.myRankLayout.visibility = View.VISIBLE
                    it.userInfo?.let { userInfo ->
                        if (userInfo.isNotEmpty()) bindUserInfo(userInfo[0])
                    }
                } else {
                    binding.myRankLayout.visibility = View.GONE
                }
            }
            // The exact reverse of showEmptyState, so the two always switch the same set of views.
            binding.rvTopThreeRankers.visibility = View.VISIBLE
            binding.rvClassTopRankers.visibility = View.VISIBLE
            binding.rankersContainer.visibility = View.VISIBLE
            binding.noDataView?.visibility = View.GONE
            binding.noDataImage?.visibility = View.GONE
            binding.noDataLayout?.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
        }
    }

    private fun showEmptyState() {
        binding.rvTopThreeRankers.visibility = View.GONE
        binding.rvClassTopRankers.visibility = View.GONE
        binding.rankersContainer.visibility = View.GONE
        binding.noDataView?.visibility = View.VISIBLE
        binding.noDataImage?.visibility = View.VISIBLE
        binding.noDataLayout?.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.GONE
    }

    private fun handleError(throwable: Throwable) {
        // The throwable is not used; every error shows the same empty state as missing data.
        showEmptyState()
    }
}
