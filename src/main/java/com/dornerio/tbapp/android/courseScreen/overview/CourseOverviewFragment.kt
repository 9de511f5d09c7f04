/*
 * Shows a course overview as a vertical list, built from the course response that the hosting
 * CourseActivity's view model publishes. The creator passes a bundle whose has_demo flag is handed
 * to the adapter. onCreateView inflates the binding and clears the adapter. onActivityCreated then
 * reads the arguments and starts observing, so each new view builds its list from the first
 * CourseOverview it receives.
 */
package com.dornerio.tbapp.android.courseScreen.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.overview.CourseOverview
import course.overview.CourseItemDecoration
import course.overview.CourseOverviewAdapter
import databinding.FragmentCourseOverviewBinding

class CourseOverviewFragment : BaseFragment() {
    private lateinit var binding: FragmentCourseOverviewBinding
    private var adapter: CourseOverviewAdapter? = null
    private var hasDemo: Boolean = false

    private fun readArguments() {
        // A missing key keeps hasDemo false. The flag must be read before setupList runs, because
        // the adapter only takes it when it is constructed.
        if (arguments?.containsKey(ARG_HAS_DEMO) == true) {
            hasDemo = requireArguments().getBoolean(ARG_HAS_DEMO, false)
        }
    }

    private fun setupList(overview: CourseOverview) {
        // The list is only built for the first overview received by the current view
        if (adapter == null) {
            adapter = CourseOverviewAdapter(hasDemo).apply {
                submitList(overview.items)
            }

            binding.recyclerView.apply {
                addItemDecoration(CourseItemDecoration(requireContext()))
                // Inside apply, the bare name adapter means the RecyclerView's own property, so
                // the fragment's field needs the qualified this.
                adapter = this@CourseOverviewFragment.adapter
            }
        }
    }

    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    fun initViews() {
        initRV()

        (activity as CourseActivity).courseViewModel.getCourseResponseLiveData()
                .observe(viewLifecycleOwner, Observer {
                    // Responses of any other type are ignored, so the list waits for a
                    // CourseOverview.
                    if (it is CourseOverview) {
                        setupList(it)
                    }
                })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        readArguments()

        initViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Resetting here gives a recreated view a new adapter; otherwise setupList would skip the
        // new RecyclerView.
        adapter = null

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_course_overview,
            container,
            false
        )

        return binding.root
    }

    companion object CourseOverviewFactory {
        private const val ARG_HAS_DEMO = "has_demo"

        /**
         * Exposes the private key so callers can put the flag into the bundle they pass to
         * newInstance.
         */
        val demoKey: String
            get() = ARG_HAS_DEMO

        fun newInstance(bundle: Bundle): CourseOverviewFragment {
            val fragment = CourseOverviewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
