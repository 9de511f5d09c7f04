/*
 * Shows a paged list of live and upcoming lessons for one series and lets the user opt in to
 * notifications for it. Lesson pages come from the activity-scoped SeriesViewModel into
 * MasterclassLessonAdapter, and the adapter's refresh load state switches between shimmer, empty
 * layout and list. Enroll results, reminder results and pop-up requests arrive as LiveData and
 * change lesson objects in the adapter snapshot before rebinding rows. EventBus registration
 * starts in onStart and ends in onDestroy, and a RefreshFragment event is posted there if anything
 * changed. The binding and adapter must exist before any observer is attached.
 */
package com.dornerio.tbapp.masterclass.ui.seriesDetails.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import databinding.FragmentSeriesDetailsTabBinding
import de.greenrobot.event.EventBus
import masterclass.MasterclassModule
import app.masterclass.adapter.MasterclassLessonAdapter
import masterclass.ui.LessonItemViewHolder
import app.masterclass.diff.RepositoryViewModelFactory
import app.masterclass.diff.SeriesViewModel
import loadstate.LessonLoadStateAdapter
import ui.toast.ToastHelper

class UpcomingClassesFragment : BaseFragment() {
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; lazy,
     * so requireActivity runs only on first use, after the fragment is attached.
     */
    private val viewModel: SeriesViewModel by lazy {
        ViewModelProvider(requireActivity(), RepositoryViewModelFactory()).get(SeriesViewModel::class.java)
    }
    lateinit var binding: FragmentSeriesDetailsTabBinding
    /**
     * Set when a lesson reminder changes or a SELECT_FRAGMENT refresh event arrives, and read in
     * onDestroy to decide whether to post a refresh.
     */
    private var needsReload = false

    /**
     * These getters read the arguments bundle on every access; a missing bundle or key gives ""
     * for strings and false for booleans.
     */
    private val seriesTitle: String
        get() = arguments?.getString("seriesTitle", "") ?: ""

    private val goalId: String
        get() = arguments?.getString("goalId", "") ?: ""

    private val goalTitle: String
        get() = arguments?.getString("goalTitle", "") ?: ""

    private val masterclassID: String
        get() = arguments?.getString("masterclassID", "") ?: ""

    private val isSkillCourse: Boolean
        get() = arguments?.getBoolean("isSkillCourse", false) ?: false

    private val isDalteVia: Boolean
        get() = arguments?.getBoolean("isDalteVia", false) ?: false

    /**
     * Lateinit, set only in setupRecycler; the observers and load-state listener read it, so
     * setupRecycler must run first.
     */
    lateinit var adapter1: MasterclassLessonAdapter

    /**
     * Kept in a property so the identical function object can be removed and added again by
     * observeViewModel.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { state ->
        updateLoadingState(state)
    }

    /**
     * Comes from optInLiveData; together with the snapshot size it decides whether the enroll bar
     * is shown.
     */
    var isEnrolled = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_series_details_tab,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DataBindingUtil.bind<FragmentSeriesDetailsTabBinding>(view)!!
        // Called before observeViewModel because every observer callback uses adapter1.
        setupRecycler()
        observeViewModel()
        binding.layoutNoData.apply {
            tvTitle.text = getString(com.dornerio.tbapp.resource_module.R.string.no_upcoming_title)
            tvSubtitle.text = getString(com.dornerio.tbapp.resource_module.R.string.no_upcoming_subtitle)
        }
    }

    private fun setupRecycler() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter1 = MasterclassLessonAdapter(
                requireContext(),
                LessonItemViewHolder.FACTORY.layoutRes,
                viewModel,
                isDalteVia,
                goalId,
                goalTitle,
                masterclassID,
                seriesTitle
            )
            // The header and footer load-state rows both retry the failed page through
            // adapter1.retry().
            adapter = adapter1
                .withLoadStateHeaderAndFooter(
                    LessonLoadStateAdapter { adapter1.retry() },
                    LessonLoadStateAdapter { adapter1.retry() }
                )
        }
    }

    private fun observeViewModel() {
        // The comma-separated type string and the skill-course flag select the lesson stream; each
        // emitted PagingData is submitted against the fragment's lifecycle.
        viewModel
            .getLessonsByType("live,upcoming", isSkillCourse)
            .observe(viewLifecycleOwner) { lessons ->
                adapter1.submitData(lifecycle, lessons)
                // The same load-state listener is removed before it is added again, so repeated
                // emissions keep a single listener.
                adapter1.removeLoadStateListener(loadStateListener)
                adapter1.addLoadStateListener(loadStateListener)
            }
        // Each click requests enrollUser(true) and observes the LiveData it returns, so progress
        // and result appear through handleEnrollResult.
        binding.tvEnroll.setOnClickListener {
            viewModel.enrollUser(
                true
            ).observe(
                viewLifecycleOwner,
                {
                    handleEnrollResult(it)
                }
            )
        }
        viewModel.optInLiveData.observe(
            viewLifecycleOwner,
            {
                isEnrolled = it
                updateEnrollVisibility()
            }
        )

        viewModel.reminderLiveData.observe(
            viewLifecycleOwner,
            {
                handleLessonResult(it)
            }
        )

        viewModel.showPopUp.observe(viewLifecycleOwner, { triple ->
            showWeldeZoPopUp(triple)
        })
    }

    /**
     * Loading swaps the enroll button for a progress bar; Error restores the button with a toast;
     * Success hides the whole enroll bar, marks every loaded lesson as reminded and tracks the
     * join.
     */
    private fun handleEnrollResult(result: RequestResult<Boolean>) {
        when (result) {
            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
                BodyUtils.setVisible(binding.enrollProgress, false)
                BodyUtils.setVisible(binding.tvEnroll, true)
            }
            is RequestResult.Loading -> {
                BodyUtils.setVisible(binding.enrollProgress, true)
                BodyUtils.setVisible(binding.tvEnroll, false)
            }
            is RequestResult.Success -> {
                BodyUtils.setVisible(binding.enrollProgress, false)
                BodyUtils.setVisible(binding.linearEnroll, false)
                ToastHelper().showToast(requireContext(), "We will notify you once classes goes online")
                showAllLessonReminders()
                viewModel.trackSeriesJoined(context)
            }
        }
    }

    /**
     * Loading is ignored, and a Success whose data is null changes nothing.
     */
    private fun handleLessonResult(result: RequestResult<Lesson?>) {
        when (result) {
            is RequestResult.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.server_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
            is RequestResult.Loading -> {
            }
            is RequestResult.Success -> {
                result.data?.let { onLessonUpdated(it) }
            }
        }
    }

    /**
     * The lesson is found with indexOf, so Lesson equality decides the match; if it is not in the
     * loaded snapshot only needsReload is set and nothing is tracked. The toast appears only when
     * the pop-up value exists with shouldShowPopUp false: a null value gives null == false, which
     * is false, so no toast.
     */
    private fun onLessonUpdated(lesson: Lesson) {
        needsReload = true
        val items = adapter1.snapshot().items
        if (items.isNullOrEmpty()) return
        val pos = items.indexOf(lesson)
        if (pos < 0) return
        // The snapshot items are the objects held by the adapter, so the reminder state is
        // copied onto the loaded lesson before the row refresh.
        (items[pos] as Lesson).reminderFlag = lesson.reminderFlag
        adapter1.notifyItemChanged(pos)
        if (lesson.reminderFlag) {
            if (viewModel.showPopUp.value?.shouldShowPopUp == false) {
                ToastHelper().showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg)
                )
            }
        }

        viewModel.trackLessonReminder(requireContext(), lesson)
    }

    /**
     * Unregistering before posting means this fragment does not receive its own RefreshFragment
     * event.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this@UpcomingClassesFragment))
            EventBus.getDefault().unregister(this@UpcomingClassesFragment)

        if (needsReload) {
            EventBus.getDefault().post(
                RefreshFragment(ClassToReload.SELECT_FRAGMENT)
            )
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * EventBus calls this on the main thread. The view check is needed because viewLifecycleOwner
     * is unavailable when there is no view; in that case only needsReload is set.
     */
    fun onEventMainThread(event: RefreshFragment) {
        if (event.enum == ClassToReload.SELECT_FRAGMENT) {
            needsReload = true
            if (view != null) {
                // Observers on the shared LiveData are removed first so calling this again does
                // not stack them.
                viewModel.optInLiveData.removeObservers(viewLifecycleOwner)
                viewModel.reminderLiveData.removeObservers(viewLifecycleOwner)
                viewModel.showPopUp.removeObservers(viewLifecycleOwner)
                observeViewModel()
            }
        }
    }

    /**
     * Only the refresh state is used. Error shows the empty layout and hides the list; Loading
     * shows shimmer and list; NotLoading stops shimmer, fills series info and recomputes the
     * enroll bar, leaving the empty layout as it was.
     */
    private fun updateLoadingState(state: CombinedLoadStates) {
        when (state.refresh) {
            is LoadState.Error -> {
                BodyUtils.setVisible(binding.layoutNoData.root, true)
                binding.shimmerLesson.stopShimmer()
                BodyUtils.setVisible(binding.shimmerLesson, false)
                BodyUtils.setVisible(binding.recycler, false)
            }
            is LoadState.Loading -> {
                BodyUtils.setVisible(binding.layoutNoData.root, false)
                binding.shimmerLesson.startShimmer()
                BodyUtils.setVisible(binding.shimmerLesson, true)
                BodyUtils.setVisible(binding.recycler, true)
            }
            is LoadState.NotLoading -> {
                binding.shimmerLesson.stopShimmer()
                BodyUtils.setVisible(binding.shimmerLesson, false)
                showSeriesInfo()
                updateEnrollVisibility()
            }
        }
    }

    private fun updateEnrollVisibility() {
        // For example, not enrolled with 3 loaded lessons shows the bar; enrolled, or 0 lessons,
        // hides it.
        BodyUtils.setVisible(
            binding.linearEnroll,
            !isEnrolled &&
                adapter1.snapshot().items.size > 0
        )
    }

    /**
     * toMutableList copies only the list, not the lessons, so setting reminderFlag changes the
     * objects the adapter binds; the full rebind then shows every row as reminded.
     */
    private fun showAllLessonReminders() {
        val items = adapter1.snapshot().items
        if (items.isNullOrEmpty()) return

        items.toMutableList().forEach { lesson ->
            (lesson as Lesson).reminderFlag = true
        }
        adapter1.notifyDataSetChanged()
    }

    /**
     * Runs on every NotLoading state, writing the view model's series name (fallback "NA") and
     * series id (fallback "") into each loaded lesson before a full rebind.
     */
    private fun showSeriesInfo() {
        val items = adapter1.snapshot().items
        if (items.isNullOrEmpty()) return
        items.forEach { lesson ->
            val name = viewModel.seriesName.value ?: "NA"
            (lesson as Lesson).mcSeriesName = name
            val name_id = viewModel.masterclassseriedId.value ?: ""
            (lesson as Lesson).mcSeriesId = name_id
        }
        adapter1.notifyDataSetChanged()
    }

    /**
     * Acts only when the triple is non-null and either flag is true. The value is cleared to null
     * afterwards so a later emission or re-observe does not send it again; with no context nothing
     * is sent, but the value is still cleared.
     */
    private fun showWeldeZoPopUp(whatsappTextTriple: WhatsappTextTriple?) {
        if (whatsappTextTriple != null && (whatsappTextTriple.shouldShowPopUp || whatsappTextTriple.directlySendText)) {
            val optInConfirmationBundle = OptInConfirmationFragmentBundle(TAG, "master_class", whatsappTextTriple.assetName, whatsappTextTriple.directlySendText)
            context?.let { MasterclassModule.sendPair(Pair(it, optInConfirmationBundle)) }
            viewModel.showPopUp.value = null
        }
    }

    companion object {

        private val TAG = UpcomingClassesFragment::class.java.simpleName
        /**
         * The bundle should carry the keys the getters read: seriesTitle, goalId, goalTitle,
         * masterclassID, isSkillCourse and isDalteVia.
         */
        fun newInstance(bundle: Bundle?): UpcomingClassesFragment {
            val fragment = UpcomingClassesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
