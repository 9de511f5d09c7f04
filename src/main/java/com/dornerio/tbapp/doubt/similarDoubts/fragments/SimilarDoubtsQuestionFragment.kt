/*
 * Lists similar questions from the activity-scoped SimilarDoubtSharedViewModel in a vertical
 * RecyclerView, with a bottom button that appears only when the list is scrolled to its end.
 * onViewCreated fixes the order: the view model is fetched first because the observer, adapter and
 * render steps all read it, the recycler gets its layout manager and scroll listener, then the
 * adapter is attached and filled from the current list value. Clicking the bottom button only sets
 * the view model's exit-requested flag to true, and each emission of fragmentLiveData hides the
 * button again.
 */
package com.dornerio.tbapp.doubt.similarDoubts.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.doubt.databinding.SimilarDoubtsQuestionBinding
import app.doubts.similar.SimilarDoubtAdapter
import app.doubts.similar.SimilarDoubtItemDecoration
import app.doubts.similar.SimilarDoubtSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R.id as UiIdResources

class SimilarDoubtsQuestionFragment : BaseFragment() {
    lateinit var binding: SimilarDoubtsQuestionBinding
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var adapter: SimilarDoubtAdapter
    lateinit var similarDoubtsQuestionViewModel: SimilarDoubtSharedViewModel

    private fun renderQuestions() {
        hideLoading()
        // Takes a one-time snapshot of listLiveData.value; later changes to that LiveData are not
        // observed here, so the list refreshes only when this method runs again from
        // onViewCreated.
        adapter.submitList(similarDoubtsQuestionViewModel.listLiveData.value)
        adapter.notifyDataSetChanged()
    }


    private fun hideLoading() {
        view?.findViewById<View>(UiIdResources.progress_bar_container)?.isVisible = false
        view?.findViewById<View>(UiIdResources.empty_state_no_network_container)?.isVisible = false
        view?.findViewById<View>(UiIdResources.empty_state_error_container)?.isVisible = false
        // Besides the shared ui-module containers, the fragment's own loading view is hidden and
        // the recycler shown.
        binding.questionsRecyclerView.isVisible = true
        binding.loadingView.isVisible = false
    }

    private fun initAdapter() {
        // The adapter receives the activity-scoped view model and the activity's fragment manager
        // rather than this fragment's child manager.
        adapter = SimilarDoubtAdapter(
            similarDoubtsQuestionViewModel,
            requireActivity().supportFragmentManager,
            true
        )
        binding.questionsRecyclerView.adapter = adapter
    }

    private fun initViewModel() {
        similarDoubtsQuestionViewModel =
            ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    private fun setupRetryClick() {
        binding.bottomButton.setOnClickListener {
            // Only raises the exit-requested flag; what follows depends on whoever observes the
            // shared view model.
            similarDoubtsQuestionViewModel.setExitRequested(true)
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.questionsRecyclerView.apply {
            layoutManager = linearLayoutManager
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // The count check keeps a duplicate decoration from stacking up if the same
            // RecyclerView is set up again.
            if (itemDecorationCount == 0) this.addItemDecoration(SimilarDoubtItemDecoration())

            // The bottom button slides in once the list can no longer scroll down, and out otherwise
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // canScrollVertically(1) is false once the bottom edge of the last item is
                    // reached, which includes a list too short to scroll at all.
                    if (!recyclerView.canScrollVertically(1)) {
                        // isVisible = false sets GONE, the state this check expects, so the
                        // slide-up runs only on the hidden-to-shown transition.
                        if(binding.bottomButton.visibility == View.GONE){
                            val animation = AnimationUtils.loadAnimation(this@SimilarDoubtsQuestionFragment.context, R.anim.slide_up)
                            binding.bottomButton.isVisible = true
                            binding.bottomButton.startAnimation(animation)
                        }

                    } else {
                        if (binding.bottomButton.isVisible) {
                            val animation = AnimationUtils.loadAnimation(this@SimilarDoubtsQuestionFragment.context, R.anim.slide_down)
                            // The animation starts before the view is hidden; together the two
                            // visibility checks keep repeated scroll callbacks from replaying
                            // either animation.
                            binding.bottomButton.startAnimation(animation)
                            binding.bottomButton.isVisible = false
                        }
                    }
                }
            })
        }

    }

    private fun observeQuestions() {
        val questionList = similarDoubtsQuestionViewModel.fragmentLiveData
        // Bound to viewLifecycleOwner so the observer is removed with the view; the emitted value
        // is ignored and each emission just hides the button.
        questionList.observe(viewLifecycleOwner) {
            binding.bottomButton.isVisible = false
        }
    }

    companion object {
        val argumentsBundle = Bundle()

        @JvmStatic
        fun newInstance() = SimilarDoubtsQuestionFragment().apply {
            // Every instance receives the same companion Bundle object as its arguments.
            arguments = argumentsBundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.doubt.R.layout.similar_doubts_question_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        observeQuestions()
        setupRecyclerView()
        // Must precede renderQuestions, which calls submitList on the lateinit adapter.
        initAdapter()
        renderQuestions()
        setupRetryClick()
    }
}
