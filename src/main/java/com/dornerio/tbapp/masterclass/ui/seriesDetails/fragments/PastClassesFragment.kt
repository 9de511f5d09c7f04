/*
 * Lists the series' past lessons in a paged RecyclerView, using ids and titles from the arguments
 * bundle the host passes in. It shares the activity's SeriesViewModel, requests paged lessons of
 * type "past", and sets shimmer, empty-state and list visibility from the adapter's refresh load
 * state. After each completed load it writes the series name and id from the view model into every
 * loaded lesson. onViewCreated must create the adapter before observing lessons, because the
 * observer submits data to it.
 */
package com.dornerio.tbapp.masterclass.ui.seriesDetails.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.masterclass.adapter.MasterclassLessonAdapter
import app.masterclass.diff.RepositoryViewModelFactory
import app.masterclass.diff.SeriesViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import databinding.FragmentSeriesDetailsTabBinding
import masterclass.ui.PastClassViewHolder
import loadstate.RetryListener

class PastClassesFragment : BaseFragment() {

    lateinit var binding: FragmentSeriesDetailsTabBinding
    lateinit var adapter: MasterclassLessonAdapter
    /**
     * Scoped to the activity, so it shares seriesName and masterclassseriedId with the host.
     * Because it uses requireActivity, the first access must happen while the fragment is
     * attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            RepositoryViewModelFactory()
        ).get(SeriesViewModel::class.java)
    }

    /**
     * Each argument getter falls back to "" or false when the bundle is null or the key is
     * missing.
     */
    private val goalId: String
        get() = arguments?.getString("goalId", "") ?: ""

    private val goalTitle: String
        get() = arguments?.getString("goalTitle", "") ?: ""

    private val masterclassId: String
        get() = arguments?.getString("masterclassID", "") ?: ""

    private val seriesTitle: String
        get() = arguments?.getString("seriesTitle", "") ?: ""

    private val isSkillCourse: Boolean
        get() = arguments?.getBoolean("isSkillCourse", false) ?: false

    private val isDalteVia: Boolean
        get() = arguments?.getBoolean("isDalteVia", false) ?: false

    /**
     * Works on the adapter's current snapshot and skips an empty one. Each item is cast to Lesson,
     * so any other item type would throw. Missing view model values become "", and all rows are
     * refreshed after the lessons are changed in place.
     */
    private fun updateLessonSeries() {
        adapter.snapshot().items.takeUnless { it.isNullOrEmpty() }?.also { lessonList ->
            lessonList.forEach { lesson ->
                val tutorLesson = lesson as Lesson
                tutorLesson.mcSeriesName = viewModel.seriesName.value ?: ""
                tutorLesson.mcSeriesId = viewModel.masterclassseriedId.value ?: ""
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Only the refresh state is checked here; append and prepend states go to the header and
     * footer. Error shows the no-data layout and hides shimmer and list. Loading shows shimmer and
     * list. NotLoading stops the shimmer and restamps lessons, leaving list and no-data visibility
     * unchanged.
     */
    private fun handleState(state: CombinedLoadStates) {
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
                updateLessonSeries()
            }
        }
    }

    /**
     * Observed with the view lifecycle, so updates stop when the view is destroyed; each emitted
     * PagingData is submitted with the fragment's lifecycle.
     */
    private fun observeLessons() {
        viewModel.getLessonsByType("past", isSkillCourse).observe(viewLifecycleOwner, Observer { data ->
            adapter.submitData(lifecycle, data)
            adapter.addLoadStateListener { handleState(it) }
        })
    }

    /**
     * The plain paging adapter stays in the field for snapshot and retry. The RecyclerView gets
     * the version wrapped with a load-state header and footer, and both of their retry listeners
     * call retry on the paging adapter.
     */
    private fun setupRecycler() {
        binding.recycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            this@PastClassesFragment.adapter = MasterclassLessonAdapter(
                requireContext(),
                PastClassViewHolder.layoutRes,
                loadMore = isDalteVia,
                courseId = goalId,
                subjectId = goalTitle,
                teacherId = masterclassId,
                source = seriesTitle
            )
            this.adapter = this@PastClassesFragment.adapter
            this.adapter = this@PastClassesFragment.adapter.withLoadStateHeaderAndFooter(
                RetryListener { this@PastClassesFragment.adapter.retry() },
                RetryListener { this@PastClassesFragment.adapter.retry() }
            )
        }
    }

    /**
     * Inflates without binding; the binding is attached in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_series_details_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind returns null when the view is not a data binding layout, and the !! then throws.
        binding = DataBindingUtil.bind(view)!!
        setupRecycler()
        observeLessons()
        // The enroll section is hidden on this tab.
        BodyUtils.setVisible(binding.linearEnroll, false)
    }

    companion object {
        private val CLASS_NAME = PastClassesFragment::class.java.simpleName

        /**
         * The bundle becomes the arguments as given; the host passes its intent extras.
         */
        fun newInstance(bundle: Bundle?): PastClassesFragment {
            return PastClassesFragment().also { it.arguments = bundle }
        }
    }
}
