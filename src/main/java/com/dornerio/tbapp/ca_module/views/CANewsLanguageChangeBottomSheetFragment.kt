/*
 * Shows a bottom sheet that lists news languages as radio buttons and passes the chosen language's
 * code to the parent fragment. On view creation it reads the "language" and "date" arguments and
 * builds a NewsCardsViewModel. It asks that ViewModel to load languages and observes its
 * requestResult. A successful CANotesLanguages result is flattened into names and rendered, with
 * the button matching the current language pre-checked. Apply converts the checked button's text
 * to a code through LanguageNames and hands it to the parent, which must be a NewsCardsFragment,
 * while a layout listener keeps the sheet expanded.
 */
package com.dornerio.tbapp.ca_module.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.models.currentAffair.languages.CANotesLanguages
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BookmarksRepository
import com.dornerio.tbapp.repo.repositories.NewsRepository
import com.dornerio.tbapp.repo.repositories.QuestionRepository
import databinding.CANewsLanguageBottomSheetBinding
import viewmodel.factory.TypedViewModelFactory
import app.mapping.LanguageNames
import app.currentaffairs.news.NewsCardsViewModel

class CANewsLanguageChangeBottomSheetFragment constructor(): BottomSheetDialogFragment() {
    private lateinit var viewModel: NewsCardsViewModel
    lateinit var binding: CANewsLanguageBottomSheetBinding
    /**
     * Language name from the arguments, replaced by the checked button's text on apply; stays
     * empty when the "language" key is absent.
     */
    private var language: String = ""
    private var date: String = ""

    companion object {
        /**
         * The caller's bundle becomes the arguments as is; readArguments looks for the "language"
         * and "date" keys.
         */
        fun newInstance(bundle: Bundle): CANewsLanguageChangeBottomSheetFragment {
            val fragment = CANewsLanguageChangeBottomSheetFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Order matters: arguments must be read before fetchLanguages copies language into the
     * ViewModel. The binding from onCreateView and viewLifecycleOwner both exist only once the
     * view is created.
     */
    private fun init() {
        readArguments()
        initViewModel()
        fetchLanguages()
        observeViewModel()
        setupClickListeners()
    }

    private fun initViewModel() {
        val typedViewModelFactory: TypedViewModelFactory<NewsCardsViewModel> = TypedViewModelFactory(NewsCardsViewModel::class) {
            NewsCardsViewModel(NewsRepository(), BookmarksRepository(), QuestionRepository())
        }
        // Scoped to this fragment, so the factory lambda runs only when the fragment's ViewModel
        // store has no NewsCardsViewModel yet.
        viewModel = ViewModelProvider(this, typedViewModelFactory).get(NewsCardsViewModel::class.java)
    }

    private fun fetchLanguages() {
        viewModel.loadLanguages()
        viewModel.currentLanguage = language
    }

    private fun observeViewModel(){
        viewModel.requestResult.observe(viewLifecycleOwner) {
            handleResult(it)
        }
    }

    private fun handleResult(requestResult: RequestResult<out Any>) {
        // Loading and Error go to empty handlers, so only a Success result changes the UI.
        when(requestResult){
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> extractLanguages(requestResult.data)
            is RequestResult.Error -> showError(requestResult.throwable)
        }
    }

    /**
     * Null data, data of another type, null entries and null language names are all skipped; an
     * empty result still reaches renderLanguages and clears the group.
     */
    private fun extractLanguages(data: Any?) {
        val languages = ArrayList<String>()
        if(data is CANotesLanguages){
            data.data?.languages?.forEach {
                it?.language?.let {
                    languages.add(it)
                }
            }
        }
        renderLanguages(languages)
    }

    private fun renderLanguages(languages: List<String>) {
        // Clearing first keeps buttons from piling up when requestResult delivers again, for
        // example after the view is recreated.
        binding.languageRadioGroup.removeAllViews()
        // Each radio button's id is its position in the list
        var id = 0
        languages.forEach {
            val radioButton = RadioButton(requireContext())
            val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            radioButton.layoutParams = layoutParams
            radioButton.text = it
            radioButton.setTextColor(ThemeUtils.getThemeValue(activity, com.dornerio.tbapp.resource_module.R.attr.color_textPrimary))
            // Ids run 0..n-1, so ["English", "Hindi"] gives ids 0 and 1; the apply handler matches
            // checkedRadioButtonId against these ids.
            radioButton.id = id
            binding.languageRadioGroup.addView(radioButton)
            id++
        }
        // A button is checked only if its text equals LanguageNames.toLanguageName(language); if
        // no text matches, nothing is checked.
        for (i in 0 until binding.languageRadioGroup.childCount) {
            val radioButton = binding.languageRadioGroup.getChildAt(i) as RadioButton?
            if(radioButton != null && radioButton.text == LanguageNames.toLanguageName(language)){
                radioButton.isChecked = true
            }
        }
    }

    private fun showLoading(){}
    private fun showError(throwable: Throwable){}

    private fun readArguments() {
        val args = arguments
        if (args != null) {
            if (args.containsKey("language")) {
                // A present key with a null value falls back to "English", but a missing key
                // leaves language empty.
                language = arguments?.getString("language") ?: "English"
            }
            if (args.containsKey("date")) {
                date = arguments?.getString("date") ?: ""
            }
        }
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            dialog?.dismiss()
        }

        binding.applyButton.setOnClickListener {
            // When nothing is checked, RadioGroup returns -1, no id matches, and language keeps
            // its previous value, so the parent gets the code of the starting language.
            val selectedId = binding.languageRadioGroup.checkedRadioButtonId
            for (i in 0 until binding.languageRadioGroup.childCount) {
                val radioButton = binding.languageRadioGroup.getChildAt(i) as RadioButton?
                if(radioButton != null && radioButton.id == selectedId){
                    language = radioButton.text.toString()
                }
            }
            val languageCode = LanguageNames.toLanguageCode(language)
            (parentFragment as NewsCardsFragment).changeLanguage(languageCode)
            dialog?.dismiss()
        }
    }

    // Fully expands the bottom sheet and clears its background
    private fun addLayoutListener() {
        // Runs on every global layout pass, so the expanded state and transparent background are
        // applied again after each relayout.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            val dialog: BottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet: FrameLayout? =
                dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            // Throws if the dialog has no design_bottom_sheet view.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
    }

     override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Binding is assigned here, before onViewCreated calls init, which depends on it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.ca_news_language_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addLayoutListener()
        init()
    }
}
