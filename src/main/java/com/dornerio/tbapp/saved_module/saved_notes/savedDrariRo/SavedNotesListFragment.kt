/*
 * Shows a subject's saved notes in a paged list and switches the screen between loading, content,
 * empty, offline and server-error states. Arguments give the subject id and name; both go to the
 * activity-scoped notes view model's loadSavedNotes. That view model's notesResult and
 * searchResult both go through dispatchResult, which picks the visible state and hands lists to
 * the adapter. Reaching the last row asks the view model for more, and isLoadingMore blocks repeat
 * requests until a Success or Error arrives. A retry button, or an EventLessonExplore.OnClose
 * event received between onStart and onStop, reloads the list.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.models.events.EventLessonExplore
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.savedItemFilter.common.SavedItemsFilterBottomSheetFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import app.extensions.mirror
import app.saved.items.SavedItemSpacing
import app.saved.items.SavedItemsAdapter
import app.saved.items.SavedItemsViewModelFactory
import app.saveditems.SavedItemsSharedViewModel
import app.saveditems.SavedNotesSharedViewModel
import bindings.DeeplinkPaymentDialogBinding
import de.greenrobot.event.EventBus

class SavedNotesListFragment : BaseFragment() {
    private lateinit var binding: DeeplinkPaymentDialogBinding

    private lateinit var activityViewModel: SavedItemsSharedViewModel

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its chapterIds. Lazy, so it is created on first use, in initRV when the adapter is built.
     */
    val notesViewModel: SavedNotesSharedViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SavedItemsViewModelFactory(resources)
        ).get(SavedNotesSharedViewModel::class.java)
    }

    /**
     * Holds a copy of the last non-empty list. The scroll listener uses its size to find the last
     * index.
     */
    private var items: MutableList<Any> = ArrayList()
    private lateinit var adapter: SavedItemsAdapter

    private var subjectId: String = ""
    private var subjectName: String = ""

    /**
     * Passed as the first argument of loadSavedNotes.
     */
    private var studentId: String = BaseUiModule.localeManager.getLanguage()

    /**
     * Set before a page request starts and cleared by handleSuccess or handleError.
     */
    var isLoadingMore = false
    var hasMore = false

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_saved_notes_list, container, false)
        return binding.root
    }


    /**
     * EventBus calls this on the main thread while the fragment is registered, that is between
     * onStart and onStop.
     */
    fun onEventMainThread(event: EventLessonExplore.OnClose) {
        retry()
    }

    override fun onPause() {
        super.onPause()
        binding.D.root.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * hideStates runs before init, and readArguments inside init runs before loadNotes, so
     * subjectId and subjectName are already set when the first request is made.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideStates()
        init()
        loadNotes()
        setupFilterButton()
        initNetworkContainer()
        // The host activity must be SavedDrariRoActivity. Any other host throws a
        // ClassCastException.
        applySubjectToActivity()
    }

    /**
     * initRV runs before initViewModelObservers, so the adapter exists before dispatchResult can
     * call submitList.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRV()
        initViewModelObservers()
        handleRVScroll()
    }

    private fun handleRVScroll() {
        binding.F.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast needs the LinearLayoutManager set in initRV. Any other layout manager
                // would throw here.
                val layoutManager: LinearLayoutManager = binding.F.layoutManager as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                val totalItemCount = items.size

                // Paging fires only when the final item is visible and no request is pending. For
                // example, with 20 items it fires once position 19 shows. isLoadingMore is cleared
                // in handleSuccess and handleError, so later scrolls do nothing until a result
                // arrives.
                if (items.size > 0 && lastVisiblePosition == totalItemCount - 1 && !isLoadingMore) {
                    isLoadingMore = true
                    notesViewModel.refreshSavedNotes()
                }
            }
        })
    }


    private fun initNetworkContainer() {
        // Both retry buttons just call loadNotes again.
        binding.A.y.setOnSafeClickListener {
            retry()
        }

        binding.y.z.setOnSafeClickListener {
            retry()
        }
    }

    private fun initRV() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.F.layoutManager = linearLayoutManager
        // The fragment can outlive its view, so an adapter built for an earlier view is reused
        // rather than replaced.
        if (!::adapter.isInitialized) {
            adapter = SavedItemsAdapter(notesViewModel, childFragmentManager)
        }
        binding.F.adapter = adapter
        // With no item animator, submitted lists replace rows without change animations.
        binding.F.itemAnimator = null
        // The guard stops a second SavedItemSpacing from being added, which would double the gaps
        // between items.
        if (binding.F.itemDecorationCount == 0) {
            binding.F.addItemDecoration(SavedItemSpacing(requireContext()))
        }
    }

    private fun initViewModel() {
        activityViewModel = ViewModelProvider(requireActivity()).get(SavedItemsSharedViewModel::class.java)
    }

    /** Show content */
    private fun showContent() {
        binding.E.visibility = View.VISIBLE
        binding.F.visibility = View.VISIBLE
        binding.C.visibility = View.GONE
        binding.A.root.visibility = View.GONE
        binding.y.root.visibility = View.GONE
        binding.x.root.visibility = View.GONE
    }

    /**View Model Observer */
    private fun initViewModelObservers() {
        // A null value is skipped here. Values from searchResult go to dispatchResult unchecked,
        // where null also does nothing.
        notesViewModel.notesResult.observe(viewLifecycleOwner, Observer {
            it?.let { dispatchResult(it) }
        })

        notesViewModel.searchResult.mirror().observe(viewLifecycleOwner, Observer {
            dispatchResult(it)
        })


        notesViewModel.searchLoadingState.mirror().observe(viewLifecycleOwner, Observer {
            // B follows the search loading value; hideLoading and handleError also hide it.
            binding.B.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        // Only true shows the empty state. False leaves whatever state is on screen.
        notesViewModel.notesEmptyState.observe(viewLifecycleOwner, Observer {
            if (it) {
                showEmptyState()
            }
        })
    }


    /**Read Args */
    private fun readArguments() {
        // A missing argument leaves the empty-string default in place.
        arguments?.getString("subject_id")?.let {
            this.subjectId = it
        }

        arguments?.getString("subject_name")?.let {
            this.subjectName = it
        }
    }

    private fun dispatchResult(result: RequestResult<Any?>?) {
        when (result) {
            is RequestResult.Loading -> {
                showLoading()
            }

            is RequestResult.Success -> {
                handleSuccess(result)
            }

            is RequestResult.Error -> {
                handleError(result)
            }

            // A null result leaves the screen unchanged.
            null -> {}
        }
    }

    /** Show empty state */
    private fun showEmptyState() {
        binding.E.visibility = View.GONE
        binding.F.visibility = View.GONE
        binding.C.visibility = View.GONE
        binding.A.root.visibility = View.GONE
        binding.y.root.visibility = View.GONE
        binding.x.root.visibility = View.VISIBLE
        binding.x.x.text = getString(com.dornerio.tbapp.resource_module.R.string.no_content_sub_title_notes)
    }

    /** Show Loading */
    private fun showLoading() {
        // E and x keep their current visibility while loading.
        binding.C.visibility = View.VISIBLE
        binding.A.root.visibility = View.GONE
        binding.y.root.visibility = View.GONE
        binding.F.visibility = View.GONE
    }

    /** Handle loader success */
    private fun handleSuccess(result: RequestResult.Success<Any?>) {
        isLoadingMore = false

        // data must be an ArrayList, or the cast throws. An empty list takes the else branch.
        if ((result.data as ArrayList<*>).isNotEmpty()) {
            showContent()

            // The adapter gets its own mutable copy, and items gets a shallow clone, so neither
            // list is the other.
            adapter.submitList((result.data as ArrayList<*>).toMutableList())
            items = (result.data as ArrayList<*>).clone() as MutableList<Any>
            hideLoading()

            binding.E.visibility = View.GONE
            binding.D.root.visibility = View.GONE
        } else {
            // items is not changed here, so the scroll check keeps using the previous size.
            showEmptyState()
        }
    }

    private fun handleError(result: RequestResult.Error<Any?>) {
        val e = result.throwable
        isLoadingMore = false
        binding.B.visibility = View.GONE
        // Network availability is checked when the error arrives. So an error that comes back
        // while online is shown as a server error.
        if (NetworkUtils.isNetworkAvailable(context)) {
            onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    // apply the subject to the activity title
   private fun applySubjectToActivity() {
        (activity as SavedDrariRoActivity)
            .showTitle(subjectName)
    }

    /** Network error screen */
    private fun onNetworkError(e: Throwable?) {
        // Shows A, the offline view, and hides C and y. It does not touch F or B.
        e?.printStackTrace()
        binding.C.visibility = View.GONE
        binding.A.root.visibility = View.VISIBLE
        binding.y.root.visibility = View.GONE
        binding.A.x.fadeInIfNotNull()
        ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /** Server error screen */
    private fun onServerError(e: Throwable?) {
        // Shows y with the message NetworkUtils builds from the throwable, and hides A.
        e?.printStackTrace()
        binding.C.visibility = View.GONE
        binding.A.root.visibility = View.GONE
        binding.y.root.visibility = View.VISIBLE
        binding.y.x.fadeInIfNotNull()
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), e))
    }

    private fun setupFilterButton() {
        binding.E.setOnSafeClickListener {
            // The subject id and the fixed "Lesson" string go to the filter sheet. It is shown in
            // the child fragment manager under this tag.
            val filterFragment = SavedItemsFilterBottomSheetFragment.newInstance(subjectId, "Lesson")
            filterFragment.show(
                childFragmentManager,
                "SavedItemsFilterBottomSheetFragment"
            )
        }
    }


    private fun hideStates() {
        binding.C.visibility = View.GONE
        binding.A.root.visibility = View.GONE
        binding.y.root.visibility = View.GONE
    }

    private fun retry() {
        loadNotes()
    }


    fun loadNotes() {
        // When offline, nothing is requested and no state changes. A retry while offline leaves
        // the current screen as it is.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            notesViewModel.loadSavedNotes(studentId, subjectId, notesViewModel.chapterIds, subjectName)
        }
    }


    /**
     * Unlike showContent, this leaves E and x alone, so handleSuccess sets E itself afterwards.
     */
    private fun hideLoading() {
        binding.C.visibility = View.GONE
        binding.A.root.visibility = View.GONE
        binding.y.root.visibility = View.GONE
        binding.B.visibility = View.GONE
        binding.F.visibility = View.VISIBLE
    }
}
