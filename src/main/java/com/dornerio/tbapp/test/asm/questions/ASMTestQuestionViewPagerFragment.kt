package com.dornerio.tbapp.test.asm.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.FragmentAsmtestQuestionViewpagerLayoutBinding
import app.defaults.AsmTestSharedViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.instructions.ASMTestInstructionsFragment

/**
 * The ASM test screen: one pager page per section, preceded by the section's instruction page
 * when it has instructions. Question pages of a section with comprehensions show the fixed-page
 * comprehension layout, the others the single-page list.
 */
class ASMTestQuestionViewPagerFragment : BaseFragment() {

    var binding: FragmentAsmtestQuestionViewpagerLayoutBinding? = null
        private set

    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private var pagerAdapter: ASMTestPagerAdapter? = null

    companion object {
        /** Questions asked for with the test's details; later pages are fetched by the sections. */
        private const val PAGE_SIZE = 10

        fun newInstance(): ASMTestQuestionViewPagerFragment {
            return ASMTestQuestionViewPagerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_asmtest_question_viewpager_layout,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupViewPager()
        observeViewModel()
        loadDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun initViewModel() {
        // Scoped to the activity, which has already written the test id, language and attempt.
        asmTestSharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun setupViewPager() {
        pagerAdapter = ASMTestPagerAdapter(this)
        binding?.viewPager?.adapter = pagerAdapter
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The section on screen, which isLastSection and the submit dialog go by.
                asmTestSharedViewModel.viewPagerFragmentDetails.getOrNull(position)?.let {
                    asmTestSharedViewModel.sectionIndex = it.sectionNumber
                }
            }
        })
    }

    /**
     * The details are fetched once per test; a recreated view reuses the pages already built.
     */
    private fun loadDetails() {
        if (asmTestSharedViewModel.firstLoad) {
            asmTestSharedViewModel.firstLoad = false
            asmTestSharedViewModel.loadViewPagerDetails(1, 0, PAGE_SIZE)
        } else {
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    private fun observeViewModel() {
        asmTestSharedViewModel.viewPagerDetailsResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> binding?.progressBar?.visibility = View.VISIBLE
                is RequestResult.Success -> {
                    binding?.progressBar?.visibility = View.GONE
                    buildPages()
                    asmTestSharedViewModel.sectionLoaded.value = true
                }
                is RequestResult.Error -> {
                    binding?.progressBar?.visibility = View.GONE
                    ToastUtils.showToast(context, com.dornerio.tbapp.resource_module.R.string.something_went_wrong)
                }
            }
        }
        asmTestSharedViewModel.currentPage.observe(viewLifecycleOwner) { page ->
            binding?.viewPager?.setCurrentItem(page, false)
        }
        // A submitted section hands over to the next page (the next section or its instructions).
        asmTestSharedViewModel.sectionSubmitted.observe(viewLifecycleOwner) { submitted ->
            val viewPager = binding?.viewPager ?: return@observe
            if (submitted == true && viewPager.currentItem < asmTestSharedViewModel.viewPagerFragmentDetails.size - 1) {
                asmTestSharedViewModel.sectionSubmitted.value = false
                viewPager.setCurrentItem(viewPager.currentItem + 1, false)
            }
        }
    }

    /**
     * One page per section in the order of the section details, with an instruction page before
     * it when the section has instructions (the order findSectionIndex counts pages in).
     */
    private fun buildPages() {
        val details = mutableListOf<ASMViewPagerFragmentDetails>()
        for ((sectionNumber, section) in asmTestSharedViewModel.sectionDetails) {
            if (section.instructions.isNotEmpty()) {
                details.add(ASMViewPagerFragmentDetails(sectionNumber, true, section.instructions))
            }
            details.add(ASMViewPagerFragmentDetails(sectionNumber, false))
        }
        asmTestSharedViewModel.viewPagerFragmentDetails = details
        pagerAdapter?.notifyDataSetChanged()
    }

    private inner class ASMTestPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = asmTestSharedViewModel.viewPagerFragmentDetails.size

        override fun createFragment(position: Int): Fragment {
            val detail = asmTestSharedViewModel.viewPagerFragmentDetails[position]
            return when {
                detail.isInstructionFragment -> ASMTestInstructionsFragment.newInstance(position)
                asmTestSharedViewModel.getSectionDetails(detail.sectionNumber)?.compDetails?.isNotEmpty() == true ->
                    ASMTestFixedPageCompQuestionsFragment.newInstance(detail.sectionNumber)
                else -> ASMTestSinglePageCompQuestionsFragment.newInstance(detail.sectionNumber)
            }
        }
    }
}
