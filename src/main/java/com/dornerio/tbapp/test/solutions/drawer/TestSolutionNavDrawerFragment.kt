/*
 * Shows a vertical drawer list whose rows come from two activity-scoped view models, and either
 * one can replace the whole list when it emits a non-empty list. Setup runs once the view exists,
 * and the view models are fetched first because both the adapter and the observers need them.
 * Bookmark changes posted on the default EventBus reach the reattempt view model through
 * onEventMainThread. Registration happens in onStart and removal in onDestroy.
 */
package com.dornerio.tbapp.test.solutions.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionBookmarkUnbookmarkEvent
import com.dornerio.tbapp.test.R
import app.databinding3.FragmentSolutionNavDrawerBinding
import app.solutions.drawer.SolutionNavDrawerAdapter
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel
import app.welnonex.TestSolutionSharedViewModel
import de.greenrobot.event.EventBus

class TestSolutionNavDrawerFragment : BaseFragment() {
    lateinit var binding: FragmentSolutionNavDrawerBinding
    /**
     * Obtained from the activity's ViewModelProvider, so the same instance is shared with the
     * other fragments of that activity.
     */
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    private lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: SolutionNavDrawerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_solution_nav_drawer,
            container,
            false
        )

        return binding.root
    }

    /**
     * Unregisters from the bus held by EventBus.getDefault() when the fragment is destroyed, pairing with the
     * registration in onStart.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The EventBus library finds this method by its name and runs it on the main thread for each
     * posted bookmark or unbookmark event.
     */
    fun onEventMainThread(event: SavedQuestionBookmarkUnbookmarkEvent) {
        reAttemptQuestionsSharedViewModel.onBookmarkedQuestionsUpdated(event)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the fragment returns to the foreground, while unregistering
        // waits for onDestroy. EventBus throws if the same subscriber registers twice, so the
        // check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun initViewModels() {
        reAttemptQuestionsSharedViewModel = ViewModelProvider(
            requireActivity()
        ).get(ReAttemptQuestionsSharedViewModel::class.java)
        testSolutionSharedViewModel = ViewModelProvider(
            requireActivity()
        ).get(TestSolutionSharedViewModel::class.java)
    }

    /**
     * The view models must be set before initAdapter, because the adapter's constructor receives
     * both of them.
     */
    private fun init() {
        initViewModels()
        initAdapter()
        initViewModelObservers()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The context itself is not passed on; the let only builds the adapter while the fragment
        // has a context.
        adapter = context?.let {
            SolutionNavDrawerAdapter(
                reAttemptQuestionsSharedViewModel,
                testSolutionSharedViewModel
            )
        }!!
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = linearLayoutManager
    }

    private fun initViewModelObservers() {
        // Both sources feed the same adapter, so whichever emits a non-empty list last decides
        // what the drawer shows.
        reAttemptQuestionsSharedViewModel.qpListOfQuestionItems.observe(viewLifecycleOwner, {
            updateSolutionList(it)
        })
        testSolutionSharedViewModel.getResultListLiveData().observe(viewLifecycleOwner, {
            updateSolutionList(it)
        })
    }

    private fun updateSolutionList(list: List<Any>?) {
        // A null or empty emission is ignored and the previous rows stay; for example, an empty
        // list that arrives after a list of 20 items still leaves the 20 shown.
        // notifyDataSetChanged then rebinds every row.
        if (!list.isNullOrEmpty()) {
            adapter.submitList(list)
            adapter.notifyDataSetChanged()
        }
    }

    companion object
}
