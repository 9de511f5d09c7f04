/*
 * Shows a full-screen bottom sheet whose Compose content lets the user pick a masterclass grouping
 * tag, backed by a MasterclassLandingSharedViewModel scoped to the host activity. Callers build it
 * with newInstance, which stores a GroupingTagSelectionBundle under the "selectionBundle" argument
 * key. onCreateView obtains the view model before building the ComposeView, and onViewCreated then
 * runs init to request all groupings, pass the bundle's super-group ID to the view model and watch
 * the selected-tag state. An emission of that state closes the sheet, and every dismissal clears
 * the shared search query.
 */
package com.dornerio.tbapp.masterclass.v2.ui.selectionBottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.extensions.mirror
import app.masterclass.grouping.masterclassGroupingTagSelectionBottomSheet
import app.masterclass.landing2.MasterclassLandingSharedViewModel
import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.GroupingTagSelectionBundle
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import masterclass.lessons.ChatMessageUseCase
import theme.appTheme
import viewmodel.factory.TypedViewModelFactory

/**
 * Bottom Sheet for Masterclass Grouping Tag / Topic Selection.
 */
class MasterclassGroupingTagSelectionBottomSheet : BottomSheetDialogFragment() {
    companion object {
        /**
         * The "selectionBundle" key must match the key that getGroupingTagsFromArguments and
         * readArguments read back.
         */
        fun newInstance(groupingTagSelectionBundle: GroupingTagSelectionBundle): MasterclassGroupingTagSelectionBottomSheet {
            val bundle = Bundle().apply {
                putParcelable("selectionBundle", groupingTagSelectionBundle)
            }
            return MasterclassGroupingTagSelectionBottomSheet().apply {
                arguments = bundle
            }
        }
    }

    private var bottomSheetDialog: Dialog? = null
    /**
     * Set only when the fragment has an activity. If initViewModel skips it, the first access in
     * composition or init throws UninitializedPropertyAccessException.
     */
    private lateinit var masterclassLandingSharedViewModel: MasterclassLandingSharedViewModel
    /**
     * readArguments overwrites this with the bundle's list, or with null when there are no
     * arguments or no parcelable.
     */
    private var groupingTags: List<MasterclassGroupingTag>? = arrayListOf()
    /**
     * An empty string means no super group was passed, and readArguments only forwards non-empty
     * values.
     */
    private var selectedSuperGroupId: String = ""


    /**
     * Called from onViewCreated, so viewLifecycleOwner already exists when observeTagChanges
     * registers its observer.
     */
    private fun init() {
        masterclassLandingSharedViewModel.getAllMasterclassGroupings()
        readArguments()
        observeTagChanges()
    }

    private fun initViewModel() {
        activity?.let {
            val factory = TypedViewModelFactory(
                viewModelClass = MasterclassLandingSharedViewModel::class,
                viewModelCreator = {
                    MasterclassLandingSharedViewModel(ChatMessageUseCase(MasterclassSeriesRepoImpl()))
                }
            )
            // Using the activity as owner returns the instance other screens of that activity
            // already hold. The factory runs only when no such instance exists yet.
            masterclassLandingSharedViewModel = ViewModelProvider(it, factory)[MasterclassLandingSharedViewModel::class.java]
        }
    }

    /**
     * Returns null when arguments are absent or hold no GroupingTagSelectionBundle under the key.
     */
    private fun getGroupingTagsFromArguments(): List<MasterclassGroupingTag>? {
        var groupingTagList: List<MasterclassGroupingTag>? = null
        arguments?.let {
            // API 33 and later use the typed getParcelable overload. Older versions fall back to
            // the deprecated untyped one.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("selectionBundle", GroupingTagSelectionBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<GroupingTagSelectionBundle>("selectionBundle")
            }?.run {
                groupingTagList = this.listOfGroupingTags
            }
        }
        return groupingTagList
    }

    private fun readArguments(){
        arguments?.let {
            val groupingSelectionBundle =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("selectionBundle", GroupingTagSelectionBundle::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<GroupingTagSelectionBundle>("selectionBundle")
                }
            groupingSelectionBundle?.let {
                selectedSuperGroupId = it.selectedSuperGroupID
                // An empty ID leaves whatever super group the shared view model already holds
                // untouched.
                if (selectedSuperGroupId.isNotEmpty()){
                    masterclassLandingSharedViewModel.setSuperGroupId(selectedSuperGroupId)
                }
            }
        }
        groupingTags = getGroupingTagsFromArguments()
    }

    private fun observeTagChanges() {
        // Bound to the view lifecycle, so the observer is removed when the sheet's view is
        // destroyed. Any emitted value, whatever it is, dismisses the sheet.
        masterclassLandingSharedViewModel.getSelectedTagState().mirror().observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background means only the Compose content draws the sheet's visible
        // surface.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog != null) {
            bottomSheetDialog = dialog as Dialog
        }
        // Must run before setContent, because the composable reads
        // masterclassLandingSharedViewModel.
        initViewModel()
        // With no context this returns null, and then no view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    appTheme {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            masterclassGroupingTagSelectionBottomSheet(viewModel = masterclassLandingSharedViewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether it comes from a tag selection or the user closing the
        // sheet.
        masterclassLandingSharedViewModel.updateSearchQuery(input = "")
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, to stretch it to the full screen in both
        // dimensions.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
