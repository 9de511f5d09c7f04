/*
 * Bottom sheet that lists practice languages from an activity-scoped view model and closes itself
 * when that view model signals dismissal. Once the view exists, init gets the view model, builds
 * the adapter, requests languages, and then observes the language list and the dismiss flag. Each
 * arriving list is checked against the stored preferred language before it is shown.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.languageChange

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.CoursePracticeLanguageBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import languages.LanguageAdapter
import app.goal.state.AppPrefs
import app.question.html.ItemClickListener

class CytaNoLanguageBottomSheet : BottomSheetDialogFragment() {

    private lateinit var adapter: LanguageAdapter
    /**
     * Obtained from the host activity's ViewModelProvider, so it outlives this sheet and is the
     * instance other users in that activity get.
     */
    private var viewModel: ItemClickListener? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var binding: CoursePracticeLanguageBottomSheetBinding

    /**
     * Scans every offered language for a value equal to the stored preference and resets the
     * preference when none matches, then submits the list.
     */
    private fun updateLangList(languageList: List<Lang>) {
        val langs = languageList as MutableList<Lang>
        var langExists: Boolean = false
        for (lang in langs) {
            if (AppPrefs.getPreferredPracticeLang() == lang.value) {
                langExists = true
            }
        }
        // Fall back to English when the preferred language is not offered
        if (!langExists) {
            AppPrefs.setPreferredPracticeLang("English")
        }
        loadLanguages(langs)
    }

    private fun initAdapter() {
        // Guarded by the adapter's initialization, so the adapter and layout manager are created
        // and attached at most once per fragment instance.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            if (context != null && viewModel != null) {
                adapter = LanguageAdapter(viewModel!!)
            }
            binding.recyclerView.let {
                it.layoutManager = linearLayoutManager
                it.adapter = adapter
            }
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ItemClickListener::class.java)
    }

    private fun loadViewModel() {
        viewModel?.fetchLanguages()
    }

    /**
     * Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
     */
    private fun observeViewModel() {
        viewModel?.languagesLiveData?.observe(viewLifecycleOwner) {
            updateLangList(it)
        }

        viewModel?.dismissSignal?.observe(viewLifecycleOwner) {
            if (it) {
                dismiss()
            }
        }
    }

    private fun init() {
        initViewModel()
        initAdapter()
        loadViewModel()
        observeViewModel()
        // Values reach observers only after the view lifecycle starts, so resetting here replaces
        // a true left from an earlier dismissal before it can be delivered.
        viewModel?.dismissSignal?.value = false
    }

    private fun isDialogReady(): Boolean {
        return dialog != null && dialog!!.window != null
    }

    /**
     * This runs from onCreate, when the dialog may not exist yet, so the window is styled only if
     * it is already available.
     */
    private fun configureDialogState() {
        if (isDialogReady()) {
            val window = dialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(1)
        }
    }

    private fun loadLanguages(list: List<Lang>) {
        adapter.submitList(list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureDialogState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.course_practice_language_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    /**
     * Stretches the dialog window to full width and height each time the sheet starts.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
