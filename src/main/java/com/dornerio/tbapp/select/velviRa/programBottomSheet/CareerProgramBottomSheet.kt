/*
 * Shows a full-screen bottom sheet whose Compose content lists program cards from a
 * CouponCodeApplyViewModel scoped to this fragment. onCreate creates the view model and sets the
 * dialog style. onCreateView starts loading the data and renders the cards once programCardList
 * emits, and onStart stretches the window to fill its parent. Window and parent backgrounds are
 * cleared so only the Compose column's background shows, and the card component's callback
 * dismisses the sheet.
 */
package com.dornerio.tbapp.select.velviRa.programBottomSheet

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.select.holders.NewProgramsCardComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import coupon.CouponCodeApplyViewModel
import app.ui.components.isDarkMode
import theme.BaseColors
import theme.appTheme

class CareerProgramBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreate, which runs before onCreateView reads it, so the lateinit access there
     * is already initialised.
     */
    lateinit var viewModel: CouponCodeApplyViewModel

    companion object {

        private val TAG = "CareerProgramBottomSheet"

        /**
         * The arguments Bundle is empty, so the sheet has no arguments to read back.
         */
        fun newInstance(): CareerProgramBottomSheet {
            val bundle = Bundle()
            val bottomSheet = CareerProgramBottomSheet()
            bottomSheet.arguments = bundle
            return bottomSheet
        }

        val tag: String
            get() = TAG
    }

    private fun initViewModel(){
        viewModel = ViewModelProvider(this).get(CouponCodeApplyViewModel::class.java)
    }
    private fun configureWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the parent's background so only the Compose column's own background is visible;
        // the type check skips this when the view has no View parent.
        if (view?.parent is View) {
            (view?.parent as View).setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        setStyle(
            DialogFragment.STYLE_NORMAL,
            com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // DialogFragment creates its dialog before onCreateView, so the window exists here; the
        // safe calls skip both window changes if dialog is null.
        configureWindow()
        viewModel.loadData()
        return ComposeView(requireContext()).apply {
            setContent {
                appTheme {
                    // observeAsState is given no initial value, so listCard.value is null and the
                    // column stays empty until programCardList first emits.
                    val listCard = viewModel.programCardList.observeAsState()
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight()
                            .background(if (isDarkMode()) BaseColors.surfaceDark() else Color(0xFFF3FFFC))
                    ) {
                        listCard.value?.let {
                            NewProgramsCardComponent(
                                modifier = Modifier,
                                newProgramCardList = it,
                                isFromExamScreen = true,
                                fromScreen = "SkillPageBottomSheet"
                            ) {
                            // Runs when the card component invokes its trailing callback and
                            // closes the sheet.
                            dismiss()
                        }
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart, by which point DialogFragment has shown the dialog, so the
        // MATCH_PARENT size applies to the visible window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
