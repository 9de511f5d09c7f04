/*
 * Asks the user whether the quiz language held by the activity-scoped shared view model should
 * become their preferred quiz language. After the layout is inflated, init wires up the view model
 * first, then fills the labels from it and from AppPrefs, then attaches the buttons. Yes saves the
 * language locally, posts it through the view model and closes the dialog. No only closes it. Both
 * buttons close through dismissDialog, which also stores the never-ask-again choice.
 */
package com.dornerio.tbapp.revampedTest.fragments.quiz.preferredLangDialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import databinding.FragmentPreferredLangDialogBinding
import app.goal.state.AppPrefs
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.test.R
import galralin.TestAttemptSharedViewModel

class PreferredLangDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentPreferredLangDialogBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_preferred_lang_dialog, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // Must run first, because updateLanguageLabels and the click listeners read the lateinit
        // view model and would throw if it were still unset.
        initViewModel()
        updateLanguageLabels()
        setupButtons()
    }

    private fun initViewModel() {
        // Scoped to the activity, so this is the same instance other fragments of the hosting
        // activity use, and its language value comes from them.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }

    private fun updateLanguageLabels() {
        // If the LiveData has no value yet, the template prints the text null in the title.
        binding.titleTv.text =
            ToolbarUtils.fromHtml("Would you like to set <b>${testAttemptSharedViewModel.getLanguageLiveData().value}</b> as your <b>Preferred Quiz language?</b>")

        // updating the label of preferred language
        if (!AppPrefs.getPreferredQuizLanguage().isBlank()) {
            // theme 1 uses light text on a dark background
            if (AppPrefs.getTheme() == 1) {
                binding.currentPreferredLangTv.text =
                    ToolbarUtils.fromHtml(
                        "<span style=\"color:#ffffff\"><i>Current Preferred Quiz language:</i> <b>${AppPrefs.getPreferredQuizLanguage()}</b></span>"
                    )
            } else {
                binding.currentPreferredLangTv.text =
                    ToolbarUtils.fromHtml("<i>Current Preferred Quiz language:</i> <span style=\"color:#000000\"><b>${AppPrefs.getPreferredQuizLanguage()}</b></span>")
            }
            // Shown only when a saved preference is non-blank; a whitespace-only value counts as
            // none.
            binding.currentPreferredLangTv.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE so the empty label takes no space.
            binding.currentPreferredLangTv.visibility = View.GONE
        }

        // make sure the preffered checkbox is always unchecked by default
        binding.neverAskAgainCb.isChecked = false
    }

    /**
     * A null language becomes an empty string both when saved and when posted.
     */
    private fun setupButtons() {
        // send preferred language selection and confirm the dialog
        binding.yesMb.setDebouncedClickListener {
            // save preferred language which has been selected by the user
            AppPrefs.setPreferredQuizLang(testAttemptSharedViewModel.getLanguageLiveData().value ?: "")

            // make the api call to send the preferred language
            testAttemptSharedViewModel.postQuizPreferredLanguage(testAttemptSharedViewModel.getLanguageLiveData().value ?: "")

            // then dismiss the dialog
            dismissDialog()
        }

        // just dismiss the dialog
        binding.noMb.setDebouncedClickListener {
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        // finally save the "never ask again" option in shared preference
        if (binding.neverAskAgainCb.isChecked) {
            // Only ever writes false; leaving the box unchecked keeps whatever value was stored
            // before.
            AppPrefs.setAskToChangePreferredQuizLang(false)
        }

        dismiss()
    }

    override fun onStart() {
        super.onStart()

        dialog?.run {
            // Done in onStart because the dialog window exists by then; full size plus a
            // transparent background removes the default dialog frame.
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        fun newInstance(): PreferredLangDialogFragment = PreferredLangDialogFragment()
    }
}
