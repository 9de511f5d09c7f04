/*
 * Shows a bottom sheet from the skill_book_now_fragment layout, styled as a dialog for text input,
 * and keeps the IntercomManager launcher hidden while the sheet is in front. Once the view exists,
 * the launch arguments are read and the fragment-scoped RequestACallViewModel is asked to trim the
 * country code.
 */
package com.dornerio.tbapp.select.velviRa.viewHolders

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.IntercomManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.select.R
import viewmodel.factory.TypedViewModelFactory
import app.select.viewmodels.RequestACallViewModel

class SkillBookNowFragment : BottomSheetDialogFragment() {
    companion object {}

    /**
     * viewModels scopes this view model to the fragment, so it is cleared when the sheet is
     * destroyed; the factory builds it over a TestBookSelectRepo made from this fragment's
     * resources.
     */
    private val viewModel: RequestACallViewModel by viewModels {
        TypedViewModelFactory(RequestACallViewModel::class) {
            RequestACallViewModel(TestBookSelectRepo(resources))
        }
    }

    private var courseId: String = ""
    private var courseName: String = ""
    private var courseLabel: String = ""
    private var isSkillCourse: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.skill_book_now_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the bottom sheet's parent background transparent
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onResume() {
        super.onResume()
        IntercomManager.hideLauncher()
    }

    override fun onPause() {
        super.onPause()
        // Restores the launcher on pause, passing 130 through the dimen resolver's toPx; onResume
        // hides it again when the sheet returns.
        IntercomManager.showLauncher(ToolbarUtils.dimenResolver.toPx(130))
    }

    private fun loadSkillBookData() {
        viewModel.trimCountryCode()
    }

    fun init() {
        readArguments()
        loadSkillBookData()
        IntercomManager.hideLauncher()
    }

    fun readArguments() {
        arguments?.let {
            // Missing arguments or a missing key leave isSkillCourse false.
            isSkillCourse = it.getBoolean("isSkillCourse", false)
        }
    }
}
