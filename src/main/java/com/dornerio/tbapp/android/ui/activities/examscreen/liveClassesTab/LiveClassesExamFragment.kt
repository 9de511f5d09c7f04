/*
 * Shows the live classes for one exam as a vertical list. The exam id comes from the fragment's
 * arguments, and a fetch through the view model starts only when that id is not empty. Three
 * LiveData streams from the view model drive the screen: items fill the adapter, errors show
 * either a server or a network panel, and loading shows the empty panel. Each of these paths
 * switches which one of the four views is visible.
 */
package com.dornerio.tbapp.android.ui.activities.examscreen.liveClassesTab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import app.databinding5.RecyclerPanelBinding
import masterclass.lessons.GetMasterclassLessonsUseCase
import masterclass.lessons.ChatAnnouncementUseCase
import liveclasses.LiveClassesViewModel
import liveclassesdata.LiveClassesRepository
import liveclassesdata.NetworkClient
import liveclassesui.LiveClassesAdapter
import app.masterclass.repo.MasterclassSeriesRepoImpl
import viewmodel.factory.TypedViewModelFactory

class LiveClassesExamFragment : BaseFragment() {

    companion object {
        /**
         * The bundle is expected to carry the exam id under the "exam_id" key; readArguments reads
         * that key.
         */
        fun newInstance(bundle: Bundle): LiveClassesExamFragment {
            return LiveClassesExamFragment().apply { arguments = bundle }
        }
    }

    /**
     * The lazy delegate builds the view model on first access and reuses it across configuration
     * changes, so the factory lambda runs only when no instance exists yet.
     */
    val viewModel: LiveClassesViewModel by viewModels {
        TypedViewModelFactory(LiveClassesViewModel::class) {
            LiveClassesViewModel(
                NetworkClient(GetMasterclassLessonsUseCase(MasterclassSeriesRepoImpl())),
                LiveClassesRepository(NetworkClient(GetMasterclassLessonsUseCase(MasterclassSeriesRepoImpl()))),
                ChatAnnouncementUseCase(MasterclassSeriesRepoImpl())
            )
        }
    }

    private lateinit var adapter: LiveClassesAdapter
    /**
     * Stays empty when there are no arguments or the key is missing, and then no fetch is made.
     */
    private var examId: String = ""

    lateinit var binding: RecyclerPanelBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_classes_exam, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Arguments must be read before the fetch, and the layout manager must be set before any list
     * arrives, because submitAndRestoreScroll only submits when it finds a LinearLayoutManager.
     */
    private fun init() {
        readArguments()
        initRV()
        initViewModelObservers()
        if (examId.isNotEmpty()) {
            viewModel.fetchLiveClasses(examId)
        }
    }

    private fun readArguments() {
        arguments?.let {
            examId = it.getString("exam_id").orEmpty()
        }
    }

    private fun initViewModelObservers() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // attach again to the retained view model when the view is recreated.
        viewModel.liveClassesList.observe(viewLifecycleOwner) { list ->
            onListLoaded(list)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            handleError(error)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            showLoading()
        }
    }

    private fun initAdapter(it: Any) {
        // The adapter is created once per fragment instance. Later lists only go through
        // submitAndRestoreScroll.
        if (!::adapter.isInitialized && examId.isNotEmpty()) {
            adapter = LiveClassesAdapter(requireContext(), "Live Classes Exam", viewModel, examId)
        }
        submitAndRestoreScroll(it as ArrayList<Any>, binding.recyclerView)
        binding.recyclerView.adapter = adapter
    }

    private fun initRV() {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun showLoading() {
        binding.footerPanel.root.visibility = View.GONE
        binding.headerPanel.root.visibility = View.GONE
        binding.emptyPanel.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.footerPanel.root.visibility = View.GONE
        binding.headerPanel.root.visibility = View.GONE
        binding.emptyPanel.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun handleError(error: String) {
        // Connectivity is checked when the error arrives. Being online means the server panel and
        // a toast are shown; being offline means the footer panel is shown.
        if (NetworkUtils.isNetworkConnected(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError()
        }
    }

    private fun onServerError(error: String) {
        binding.footerPanel.root.visibility = View.GONE
        binding.headerPanel.root.visibility = View.VISIBLE
        binding.emptyPanel.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        ToastUtils.showToast(requireContext(), error)
    }

    private fun onNetworkError() {
        binding.footerPanel.root.visibility = View.VISIBLE
        binding.headerPanel.root.visibility = View.GONE
        binding.emptyPanel.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun onListLoaded(list: List<Any>) {
        initAdapter(list)
        hideLoading()
    }

    // Submits the new items while keeping the first visible item at its current offset
    private fun submitAndRestoreScroll(
        items: List<Any>, recyclerView: RecyclerView
    ) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // This is the pixel distance from the top padding to the first child's top. For
            // example, a top of 40 with 16 padding gives 24. With no children the offset is 0.
            val offset = recyclerView.getChildAt(0)?.let { it.top - recyclerView.paddingTop } ?: 0
            adapter.submitList(items)
            // The first visible position is put back with the same offset. For example, position 5
            // at offset 24 is still shown 24 pixels below the padding after the submit.
            layoutManager.scrollToPositionWithOffset(firstVisiblePosition, offset)
        }
    }
}
