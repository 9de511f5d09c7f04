/*
 * Shows a subject's practice items in a vertical list, loading them through a view model kept for
 * this fragment. When the view is created, it reads the subject id from the arguments and builds
 * the view model. It then requests the data, sets up the list and its adapter, and starts
 * observing. Loading and success results switch between the progress container and the list, and a
 * referrer flag opens a subscription screen. While the fragment is started, it is registered on
 * the event bus so that a practice close event reloads the data.
 */
package com.dornerio.study_module.ui.subjectScreen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PracticeRecyclerBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectLessonsBundle
import com.dornerio.tbapp.models.galveVan.request.ChapterRequest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R.id as UiIdResources
import de.greenrobot.event.EventBus
import viewmodel.factory.TypedViewModelFactory
import landing.LandingAdapter
import landing.LandingItemDecoration
import app.repo.galvevan.SubjectRepository
import app.study.screens.SubjectTabViewModel
import app.study.StudyModule

class SubjectPracticeFragment : Fragment() {
    private lateinit var binding: PracticeRecyclerBinding
    /**
     * Set by readArguments and sent with every practice data request, including reloads.
     */
    private var subjectId: String = ""
    private var adapter: LandingAdapter? = null
    lateinit var viewModel: SubjectTabViewModel

    companion object {
        private val TAG = SubjectPracticeFragment::class.java.simpleName
        /**
         * The bundle may be null; readArguments looks for a SubjectLessonsBundle under the
         * "pageBundle" key.
         */
        fun newInstance(bundle: Bundle?): SubjectPracticeFragment {
            val fragment = SubjectPracticeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Suppress("DEPRECATION")
    private fun readArguments() {
        val args = arguments
        val bundle = if (args != null) {
            // The typed getParcelable overload exists from API 33, and older levels need the
            // untyped one, which is why the deprecation warning is suppressed.
            if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("pageBundle", SubjectLessonsBundle::class.java)
            } else {
                args.getParcelable<SubjectLessonsBundle>("pageBundle")
            }
        } else {
            null
        }
        subjectId = bundle?.subjectId.toString()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_practice_lessons,
            container,
            false
        )
        return binding.root
    }

    /**
     * EventBus finds this method by its name and calls it on the main thread, but only while the
     * fragment is registered between onStart and onStop.
     */
    fun onEventMainThread(event: EventStudyPractice.OnClose) {
        // Reload the practice data on close
        retry()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: subjectId must be read before the request uses it, and the view model
        // must exist before the load, the adapter's page listener and the observers use it.
        readArguments()
        initViewModel()
        loadChapters()
        initViews()
        setupAdapter()
        observeViewModel()
    }

    /**
     * Shows the list and hides the progress, no-network and error containers. Each container is
     * found by id in the inflated view, and the safe calls skip any that are absent.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
        binding.practiceRecycler.visibility = View.VISIBLE }

    private fun setupAdapter() {
        // The view model is passed as the page listener, so page actions in the list go back to
        // it.
        adapter = LandingAdapter(
            requireContext(),
            parentFragmentManager,
            null,
            requireActivity(),
            pageListener = viewModel
        )
        binding.practiceRecycler.adapter = adapter
    }

    private fun initViewModel() {
        // The factory lambda builds a view model only when the provider holds none for this
        // fragment. Otherwise the stored instance and its data are returned.
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(SubjectTabViewModel::class) {
                SubjectTabViewModel(
                    SubjectRepository(
                        resources
                    )
                )
            }
        ).get(SubjectTabViewModel::class.java)
    }
    private fun initViews() {
        binding.practiceRecycler.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.practiceRecycler.itemAnimator = null
        binding.practiceRecycler.addItemDecoration(
            LandingItemDecoration(
                requireContext()
            )
        )
    }

    private fun loadChapters() {
        viewModel.loadPracticeData(ChapterRequest(subjectId))
    }

    private fun observeViewModel() {
        // Observer for practice data
        viewModel.practiceData.observe(viewLifecycleOwner) { requestResult ->
            when (requestResult) {
                is RequestResult.Success<*> -> {
                    showLessons(requestResult.data as List<Any>)
                }

                is RequestResult.Loading -> {
                    showLoading()
                }
                else -> {}
            }
        }

        // Observer for referrer flag
        viewModel.referrerFlag.observe(viewLifecycleOwner) {
            openProSubscription()
        }
    }
    private fun showLessons(practiceData: List<Any>) {
        hideLoading()
        adapter?.submitList(practiceData)
    }

    private fun openProSubscription() {
        // Sends the context and the subscription bundle to StudyModule as one pair.
        StudyModule.sendCaChannelData(
            Pair(
                requireContext(),
                OpenTalneVikSubscriptionActivityBundle(
                    true,
                    false,
                    "Practice Subject",
                    "Practice Subject - Unlock Pro Practice"
                )
            )
        )
    }
    /**
     * Reuses the current subjectId, so the reload asks for the same subject.
     */
    private fun retry() {
        loadChapters()
    }

    /**
     * Does the reverse of hideLoading: hides the list, shows the progress container and keeps both
     * empty-state containers hidden.
     */
    private fun showLoading() {
        binding.practiceRecycler.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.visibility = View.GONE
    }
}
