/*
 * Reads the language list, the screen name and the selected language from the arguments and fills
 * the list through LanguageAdapter, with this sheet as the click listener. When a language is
 * picked, the screen name decides where the choice goes, and then the sheet dismisses itself. With
 * "HideNavigation" set, onStart also hides the navigation bar of the sheet's window.
 */
package com.dornerio.tbapp.test.chooseLanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import app.language.selection.LanguageAdapter
import app.language.selection.LanguageClickListener
import com.dornerio.tbapp.test.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import galralin.TestAttemptSharedViewModel

/**
 * Lets the student pick one of the languages in "LanguageInfo" ("SelectedLanguage" is marked).
 * The rows post the choice on the event bus with "ScreenName"; the test screens also get it
 * through their activity's TestAttemptSharedViewModel, and account settings store it as the
 * preferred quiz language.
 */
class ChooseLanguageBottomSheetFragment : BottomSheetDialogFragment(), LanguageClickListener {

    /**
     * Kept from onViewCreated so onLanguageSelected can route the choice; "" if the argument is
     * missing.
     */
    private var screenName: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_choose_language, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        // Missing arguments give an empty list and an empty selection instead of a crash.
        val languages = args.getStringArrayList(KEY_LANGUAGE_INFO) ?: arrayListOf()
        screenName = args.getString(KEY_SCREEN_NAME).orEmpty()
        val selected = args.getString(KEY_SELECTED_LANGUAGE).orEmpty()

        val adapter = LanguageAdapter(selected, screenName, this)
        view.findViewById<RecyclerView>(R.id.languages_rv).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The list is submitted as a new read-only copy of the argument list.
        adapter.submitList(languages.toList())
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists, and again on every start.
        if (arguments?.getBoolean(KEY_HIDE_NAVIGATION, false) == true) {
            dialog?.window?.let { window ->
                WindowInsetsControllerCompat(window, window.decorView).apply {
                    hide(WindowInsetsCompat.Type.navigationBars())
                    // A swipe shows the bars only for a moment, then they hide again.
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
                // Lets the sheet's content lay out behind the hidden navigation bar.
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
    }

    override fun onLanguageSelected(language: String) {
        when (screenName) {
            SCREEN_ACCOUNT_SETTINGS -> AppPrefs.setPreferredQuizLang(language)
            // For the analysis screen nothing more is done here; only the rows' own event reaches
            // it.
            SCREEN_ANALYSIS -> Unit
            else -> activity?.let {
                ViewModelProvider(it).get(TestAttemptSharedViewModel::class.java).onLanguageSelected(language)
            }
        }
        // Allowing state loss keeps a selection made after the state is saved from throwing.
        dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_LANGUAGE_INFO = "LanguageInfo"
        const val KEY_SCREEN_NAME = "ScreenName"
        const val KEY_SELECTED_LANGUAGE = "SelectedLanguage"
        const val KEY_HIDE_NAVIGATION = "HideNavigation"
        private const val SCREEN_ACCOUNT_SETTINGS = "AccountSettings"
        private const val SCREEN_ANALYSIS = "AnalysisActivity"

        /**
         * JvmStatic lets Java callers call newInstance on the class itself.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): ChooseLanguageBottomSheetFragment =
            ChooseLanguageBottomSheetFragment().apply { arguments = bundle }
    }
}
