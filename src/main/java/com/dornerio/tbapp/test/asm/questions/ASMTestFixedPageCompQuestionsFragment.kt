/*
 * Shows one test section's comprehension passages one page at a time, with the passage list and
 * its questions list laid side by side at widths taken from each passage's size percentage. The
 * section's passage metadata comes from the shared activity-scoped view model. showNextComp either
 * replays a page already held in the view model's fixedPageQuestionDetails or marks the next page
 * visited and asks the view model to load that page's question range. The result comes back
 * through the fixedPageQuestionsResult LiveData and is drawn by handleResult and showDetails at
 * currentPosition. currentPosition and visitedPositions are the state every navigation, load and
 * retry path reads and changes, so they must move together.
 */
package com.dornerio.tbapp.test.asm.questions

import adapters.ASMTestQuestionNavigationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.fadeInIfNotNull
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.models.tests.asm.CompDetail
import com.dornerio.tbapp.models.tests.asm.customClasses.FixedPageCompQuestionDetails
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.databinding3.FragmentTestQuestionsBinding
import com.dornerio.tbapp.base.utils.ToastUtils as ToastHelper
import app.defaults.AsmTestSharedViewModel

class ASMTestFixedPageCompQuestionsFragment : BaseFragment() {

    private lateinit var binding: FragmentTestQuestionsBinding

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel

    private lateinit var questionsAdapter: ASMTestQuestionNavigationAdapter
    private lateinit var compAdapter: ASMTestQuestionNavigationAdapter

    /**
     * Passage metadata for the section; its size fixes how many pages exist, and each entry
     * supplies the question range and the width percentage for its page.
     */
    private var compDetails: List<CompDetail> = arrayListOf()

    /**
     * Index into compDetails of the page on screen; it starts at -1 so that the first
     * showNextComp, adding one, lands on page 0.
     */
    private var currentPosition = -1

    private var sectionNumber: Int = 0


    // This list is made to know which all comp questions have been loaded
    private val visitedPositions: MutableList<Int> = mutableListOf()

    companion object Factory {

        // The section number is stored under "section_number", the key readArguments reads back;
        // without arguments sectionNumber stays 0.
        fun newInstance(sectionNumber: Int): ASMTestFixedPageCompQuestionsFragment {
            return ASMTestFixedPageCompQuestionsFragment().apply {

                arguments = Bundle().apply {

                    putInt(
                        "section_number",
                        sectionNumber
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asm_test_fixed_page_comp_questions_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadSection()
    }

    private fun hideLoading() {
        binding.shimmerLoading.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.questionsRecycler.visibility = View.VISIBLE
        binding.compRecycler.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
    }

    /**
     * Order matters: sectionNumber must be read before anything uses it, the view model must exist
     * before the adapters that take it, and the adapters must exist before the error observer
     * touches questionsAdapter.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initRecyclerViews()
        observeViewModel()
        initNetworkContainer()
        initButtons()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setDebouncedClickListener {
            retry()
        }

        binding.errorState.retry.setDebouncedClickListener {
            retry()
        }
    }

    private fun initViewModel() {
        asmTestSharedViewModel = ViewModelProvider(requireActivity())[AsmTestSharedViewModel::class.java]
    }

    private fun readArguments() {
        arguments?.let { arguments ->

            sectionNumber = arguments.getInt("section_number")
        }
    }

    private fun initButtons() {
        binding.saveAndNextMb.setDebouncedClickListener {
            ToastUtils.showMessage(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.answers_saved)
            )
            showNextComp()
        }

        binding.previousIv.setDebouncedClickListener {
            showPreviousComp()
        }
    }

    private fun loadSection() {
        // If the section or its compDetails is null, the previous list is kept; on an empty list
        // showNextComp does nothing, since -1 < -1 is false.
        asmTestSharedViewModel.getSectionDetails(sectionNumber)?.compDetails?.let {
            compDetails = it
        }
        showNextComp()
        // The save-and-next button appears only when the section has more than one page.
        if (compDetails.size > 1) binding.saveAndNextMb.visibility = View.VISIBLE
    }

    private fun initRecyclerViews() {
        binding.questionsRecycler.layoutManager =
            HorizontalScrollLinearLayout(requireContext(), RecyclerView.VERTICAL, false)
        binding.compRecycler.layoutManager =
            LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )

        // Disable item change animations
        binding.questionsRecycler.itemAnimator = null
        // The fragment instance can outlive its view, so adapters built on an earlier view are
        // reused and only reattached to the new recyclers.
        if (!::questionsAdapter.isInitialized) {
            questionsAdapter = ASMTestQuestionNavigationAdapter(asmTestSharedViewModel, null)
            compAdapter = ASMTestQuestionNavigationAdapter(asmTestSharedViewModel, null)
        }
        binding.questionsRecycler.adapter = questionsAdapter
        binding.compRecycler.adapter = compAdapter
    }

    private fun observeViewModel() {
        asmTestSharedViewModel.fixedPageQuestionsResult.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }

        asmTestSharedViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // An error event only redraws the questions list; the passage list is left as it is.
            questionsAdapter.notifyDataSetChanged()
        }
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success -> {
                // The success payload is read as a map keyed by section number; entries for other
                // sections are ignored.
                val list = result.data as HashMap<Int, FixedPageCompQuestionDetails>

                list.get(sectionNumber)?.let {
                    showDetails(it)
                }
            }

            is RequestResult.Error -> {
                handleError(result)
            }

            is RequestResult.Loading -> {
                showLoadingState()
            }
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable

        // Connectivity picks the screen: with a network the failure is treated as a server error,
        // without one the no-network state is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun retry() {
        // A failed fetch has already advanced currentPosition and marked the page visited, so
        // stepping back and unmarking makes showNextComp fetch the same page again. For example, a
        // failure on page 2 moves the position to 1 and removes 2; loadSection then re-fetches
        // page 2.
        if (currentPosition >= 0) {
            visitedPositions.remove(currentPosition)
            currentPosition--
        }
        loadSection()
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun showLoading() {
        binding.shimmerLoading.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.questionsRecycler.visibility = View.GONE
        binding.compRecycler.visibility = View.GONE
        binding.divider.visibility = View.GONE
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.shimmerLoading.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.noNetworkState.root.fadeInIfNotNull()
        ToastHelper.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        binding.shimmerLoading.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.root.fadeInIfNotNull()

        val errorMessage = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastHelper.show(requireContext(), errorMessage)
    }

    private fun showPreviousComp() {
        // This returns on page 0 and before the first page has loaded.
        if (currentPosition <= 0) return     // show prev from 2nd position

        // The cached lists are indexed by page; a missing section or index gives an empty list
        // instead of throwing.
        val compDetails =
            asmTestSharedViewModel.fixedPageQuestionDetails[sectionNumber]?.compList?.getOrNull(
                currentPosition - 1
            ) ?: arrayListOf()

        val questionDetails =
            asmTestSharedViewModel.fixedPageQuestionDetails[sectionNumber]?.questionsList?.getOrNull(
                currentPosition - 1
            ) ?: arrayListOf()

        // This reads the compDetails field, not the local list of the same name declared above.
        applyCompWidths(this.compDetails[currentPosition - 1].comprehensionSizeApp)

        compAdapter.submitList(compDetails)
        questionsAdapter.submitList(questionDetails)

        scrollToTop()
        currentPosition--

        if (currentPosition == 0) {
            binding.previousIv.visibility = View.GONE
        }

        // After going back there is always a later page, so the label returns to save-and-next.
        binding.saveAndNextMb.text = getString(com.dornerio.tbapp.resource_module.R.string.save_next)
    }

    private fun showNextComp() {
        // when current position is not at last and next position is already visited

        if (currentPosition < this.compDetails.size - 1 &&
            visitedPositions.contains(currentPosition + 1)
        ) {
            val compDetails =
                asmTestSharedViewModel.fixedPageQuestionDetails[sectionNumber]?.compList?.getOrNull(
                    currentPosition + 1
                ) ?: arrayListOf()

            val questionDetails =
                asmTestSharedViewModel.fixedPageQuestionDetails[sectionNumber]?.questionsList?.getOrNull(
                    currentPosition + 1
                ) ?: arrayListOf()

            applyCompWidths(this.compDetails[currentPosition + 1].comprehensionSizeApp)

            compAdapter.submitList(compDetails)
            questionsAdapter.submitList(questionDetails)
            scrollToTop()
            currentPosition++
            if (currentPosition == 0) {
                binding.previousIv.visibility = View.GONE
            } else {
                binding.previousIv.visibility = View.VISIBLE
            }
            // On the last page the button label changes to save.
            if (currentPosition == this.compDetails.size - 1) {
                binding.saveAndNextMb.text = getString(com.dornerio.tbapp.resource_module.R.string.save)
            } else {
                binding.saveAndNextMb.text = getString(com.dornerio.tbapp.resource_module.R.string.save_next)
            }
        } else if (currentPosition < this.compDetails.size - 1) {  // when current is not at last and
            // next position is not yet visited
            // makes a call to fetch new set of questions
            binding.shimmerLoading.root.visibility = View.VISIBLE
            binding.questionsRecycler.visibility = View.INVISIBLE
            binding.compRecycler.visibility = View.INVISIBLE
            binding.divider.visibility = View.INVISIBLE

            // compQuesFrom is one-based and is turned into a zero-based start, while endIndex
            // becomes compQuesTo minus that start. For a range from 6 to 10, startIndex is 5 and
            // endIndex is 5. Missing values fall back to 0 and 100.
            val startIndex = compDetails[currentPosition + 1].compQuesFrom?.toInt()?.minus(1) ?: 0
            val endIndex =
                compDetails[currentPosition + 1].compQuesTo?.toInt()?.minus(startIndex) ?: 100

            applyCompWidths(this.compDetails[currentPosition + 1].comprehensionSizeApp)

            // The position is advanced and marked visited before the result arrives, so
            // showDetails reads the new page index when the data comes in.
            currentPosition++
            visitedPositions.add(currentPosition)

            // The new page index is handed to the repository before the load request for that page
            // is made.
            asmTestSharedViewModel.repository.setCurrentCompIndex(currentPosition)
            asmTestSharedViewModel.loadFixedPageCompQuestions(
                sectionNumber,
                startIndex,
                endIndex
            )

            if (currentPosition != 0) {
                binding.previousIv.visibility = View.VISIBLE
            }

            if (currentPosition == compDetails.size - 1) {
                binding.saveAndNextMb.text = getString(com.dornerio.tbapp.resource_module.R.string.save)
            }
        }
    }

    private fun showDetails(questionDetails: FixedPageCompQuestionDetails) {
        // Both lists are indexed directly by currentPosition, so the view model's result must
        // already hold an entry for that page.
        compAdapter.submitList(questionDetails.compList[currentPosition])
        questionsAdapter.submitList(questionDetails.questionsList[currentPosition])
        hideLoading()
        scrollToTop()
    }

    private fun scrollToTop() {
        binding.compRecycler.layoutManager?.scrollToPosition(0)
        binding.questionsRecycler.layoutManager?.scrollToPosition(0)
    }

    private fun applyCompWidths(compSizePct: Int?) {
        // The page's percentage is subtracted from 100 to give the questionsScroll share, and
        // compRecycler gets the rest. Null or non-positive values give an even split.
        val compPct = if (compSizePct == null || compSizePct <= 0) 50 else 100 - compSizePct

        val totalWidthPx = ToolbarUtils.getScreenWidth(requireContext())
        // Multiplying before dividing keeps integer division from losing the width. For a 1080 px
        // screen and a size of 40, compPct is 60, compPx is 648 and leftOverPx is 1080 - 648 - 1 =
        // 431.
        val compPx = compPct * totalWidthPx / 100
        val leftOverPx = totalWidthPx - compPx - 1

        binding.questionsScroll.run {
            // The cast requires questionsScroll and compRecycler to sit inside a ConstraintLayout;
            // any other parent makes it throw.
            val oldParams = layoutParams as ConstraintLayout.LayoutParams

            layoutParams = oldParams.apply {
                width = compPx
            }
        }

        // Inside its scroll container the questions recycler wraps its content width and fills the
        // height.
        binding.questionsRecycler.run {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        binding.compRecycler.run {
            val oldParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams = oldParams.apply {
                width = leftOverPx
            }
        }
    }
}
