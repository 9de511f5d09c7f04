/*
 * Shows the instruction text for one pager tab in a WebView, taking it from a view model shared
 * across the host activity. The tab index comes from the arguments set by newInstance. init then
 * subscribes to the instructions request and draws whatever is already loaded. Each Success
 * redraws the page, and Error arms a retry in the current language.
 */
package com.dornerio.tbapp.test.asm.instructions

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClick
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import app.databinding3.InstructionsWebViewBinding
import app.extensions.mirror
import app.goal.state.AppPrefs
import app.defaults.AsmTestSharedViewModel

class ASMTestInstructionsFragment : BaseFragment() {

    /**
     * Index into the shared view model's fragment details. It stays 0 when no argument was set.
     */
    private var tabNumber = 0
    private lateinit var sharedViewModel: AsmTestSharedViewModel
    private lateinit var binding: InstructionsWebViewBinding

    companion object {

        /**
         * The index goes into arguments rather than a constructor, so a fragment the system
         * recreates still reads the same tab.
         */
        fun newInstance(tabNumber: Int): ASMTestInstructionsFragment {
            return ASMTestInstructionsFragment().apply {
                val bundle = Bundle()
                bundle.putInt("current_tab_number", tabNumber)
                arguments = bundle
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
            R.layout.fragment_asm_test_instructions,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun readTabNumber() {
        arguments?.let {
            tabNumber = it.getInt("current_tab_number")
        }
    }

    /**
     * Does nothing while the details list is empty, and the Success branch calls it again once
     * data arrives. tabNumber must be below the list size.
     */
    private fun loadInstructionHtml() {
        if (sharedViewModel.viewPagerFragmentDetails.size > 0) {
            // Protocol-relative storage links are made absolute
            val instructions = sharedViewModel.viewPagerFragmentDetails[tabNumber].instruction.replace(Regex("(?<!:)//storage"), "http://storage")
            // Text containing '<' is used as HTML as it is. Plain text such as 'Read carefully'
            // goes through DimenResolver.resolve first.
            val parsedInstructions = if (instructions.contains("<"))
                instructions
            else ToolbarUtils.DimenResolver.resolve(instructions).toString()
            // Forced dark only applies on Android 10 and up, where WebSettings.forceDark exists,
            // and only when the stored theme value is 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppPrefs.getTheme() == 1) {
                binding.webView.settings.forceDark = WebSettings.FORCE_DARK_ON
            }
            binding.webView.loadDataWithBaseURL(
                "",
                ToolbarUtils.DimenResolver.buildHtml(requireContext(), parsedInstructions),
                "text/html",
                "UTF-8",
                ""
            )
        }
    }

    /**
     * The tab index must be read before drawing. The lateinit view model must be set before
     * observeData or loadInstructionHtml touch it, or they throw.
     */
    private fun init() {
        readTabNumber()
        initViewModel()
        observeData()
        loadInstructionHtml()
    }

    private fun initViewModel() {
        // Scoped to the activity, so every tab fragment shares one instance and its loaded
        // details.
        sharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }

    private fun observeData() {
        sharedViewModel.instructionsResult.mirror().observe(viewLifecycleOwner) {
            when (it) {
                is RequestResult.Loading -> {
                    binding.loadingState.root.visibility = View.VISIBLE
                    binding.webView.visibility = View.GONE
                }
                is RequestResult.Success -> {
                    binding.loadingState.root.visibility = View.GONE
                    binding.noNetworkState.root.visibility = View.GONE
                    binding.webView.visibility = View.VISIBLE
                    loadInstructionHtml()
                }
                is RequestResult.Error -> {
                    binding.loadingState.root.visibility = View.GONE
                    binding.noNetworkState.root.visibility = View.VISIBLE
                    binding.noNetworkState.retry.setDebouncedClick {
                        sharedViewModel.loadSelectedLangInstructions(sharedViewModel.language)
                    }
                }
            }
        }
    }
}
