/*
 * Shows a drawer that lists practice questions and their answer stats. After onCreateView inflates
 * the layout, onViewCreated gets an activity-level view model and this fragment's own
 * CytaNoDrawerViewModel, then observes them. A successful result holding CytaNoResponses builds
 * the question list, stats updates fill the count fields, and language values update the adapter.
 * Questions selected through the fragment's view model are passed on to the activity-level
 * questionChannel. Outside callers use onQuestionUpdated to redraw one row.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.drawer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cytano.drawer.CytaNoDrawerViewModel
import app.cytano.drawer.CytaNoDrawerViewModelFactory
import app.cytano.drawer.CytaNoQuestionAdapter
import bindings.TestSeriesService
import app.question.html.ItemClickListener
import practice.PracticeViewModelProvider
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.network.RequestResult

class CytaNoDrawerFragment : Fragment() {

    private lateinit var binding: TestSeriesService
    /**
     * Fetched per activity rather than per fragment, and null until initViewModels runs, so every
     * use goes through a safe call.
     */
    private var drawerViewModel: ItemClickListener? = null
    private var questionViewModel: CytaNoDrawerViewModel? = null
    private var adapter: CytaNoQuestionAdapter? = null
    private var practiceResponses: CytaNoResponses? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_practice_drawer_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView so that viewLifecycleOwner is available to the
        // observers.
        init()
    }

    private fun init() {
        // Must run before observeData; otherwise the safe calls skip every observer and nothing is
        // shown.
        initViewModels()
        observeData()
        setupClickListener()
    }

    private fun initViewModels() {
        drawerViewModel = PracticeViewModelProvider.getViewModel(requireActivity())
        val questionFactory = CytaNoDrawerViewModelFactory(requireContext())
        questionViewModel = ViewModelProviders.of(this, questionFactory)
            .get(CytaNoDrawerViewModel::class.java)
    }

    private fun observeData() {
        with(drawerViewModel) {
            // Tying observers to viewLifecycleOwner stops them when the view is destroyed and
            // avoids duplicates when the view is recreated.
            this?.responseLiveData?.observe(viewLifecycleOwner, Observer { result ->
                result?.let { handleResult(it) }
            })

            this?.statsLiveData?.observe(viewLifecycleOwner, Observer { stats ->
                stats?.let { showStats(it) }
            })

            // Before the first successful result the adapter is null, so a value arriving then
            // does not reach the adapter built later.
            this?.preferredLanguageLiveData?.observe(viewLifecycleOwner, Observer { message ->
                message?.let { applySearch(it) }
            })
        }

        // Each question selected through this fragment's view model is forwarded by postQuestion.
        questionViewModel?.selectedQuestion
            ?.observe(viewLifecycleOwner, Observer { question ->
                question?.let { postQuestion(it) }
            })
    }

    private fun applySearch(message: String) {
        adapter?.let {
            it.setLanguage(message)
            // The whole list is redrawn because the language applies to every row.
            it.notifyDataSetChanged()
        }
    }

    private fun handleResult(result: RequestResult<Any?>) {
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
        }
    }

    private fun handleError(result: RequestResult.Error<Any?>) {
        Log.e("CytaNoDrawerFragment", "Failed to load practice responses", result.throwable)
    }

    private fun showLoading() {

    }

    private fun setupClickListener() {
        binding.z.setOnClickListener {
            drawerViewModel?.closeChannel?.trigger()
        }
    }

    private fun handleSuccess(result: RequestResult.Success<Any?>) {
        // Only CytaNoResponses payloads are displayed; any other data type is ignored.
        when (val data = result.data) {
            is CytaNoResponses -> {
                showResponses(data)
            }
        }
    }

    private fun showResponses(data: CytaNoResponses) {
        practiceResponses = data
        populateList(data)
    }

    private fun populateList(responses: CytaNoResponses) {
        binding.B.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Each success builds a new adapter and layout manager, replacing the old list. If
        // questionViewModel is null, the adapter stays null and the list is empty.
        adapter = questionViewModel?.let {
            CytaNoQuestionAdapter(requireContext(), it)
        }
        adapter?.submitList(responses.questionsResponse.cytaNoQuestions)
        binding.B.adapter = adapter
    }

    private fun showStats(stats: CytaNoQuestionsStats) {
        with(stats) {
            binding.J.text = "$skippedQuestionCount"
            binding.x.text = "$correctQuestionCount"
            // The partial-correct pair is hidden at zero: a count of 3 shows E with "3", while 0
            // hides both F and E.
            if (partialCorrectQuestionCount != 0) {
                binding.F.visibility = View.VISIBLE
                binding.E.visibility = View.VISIBLE
                binding.E.text = "$partialCorrectQuestionCount"
            } else {
                binding.F.visibility = View.GONE
                binding.E.visibility = View.GONE
            }
            binding.C.text = "$wrongQuestionCount"
        }
    }

    private fun refreshQuestion(question: CytaNoQuestion) {
        // Question numbers start at 1, adapter positions at 0
        val position = question.questionNumber
        // For example, questionNumber 5 redraws adapter position 4.
        adapter?.notifyItemChanged(position - 1)
    }

    private fun postQuestion(question: CytaNoQuestion) {
        // Assigning value hands the question to the activity-level view model for anything
        // observing questionChannel.
        drawerViewModel?.questionChannel?.value = question
    }

    /**
     * Only redraws the matching row and does not resubmit the list, so the adapter must already
     * hold the updated question data.
     */
    fun onQuestionUpdated(cytaNoQuestion: CytaNoQuestion) {
        refreshQuestion(cytaNoQuestion)
    }
}
