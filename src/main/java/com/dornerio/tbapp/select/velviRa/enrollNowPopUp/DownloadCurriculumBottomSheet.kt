/*
 * A bottom sheet that shows an enrollment card in Compose and, when the card's call to action
 * fires, acts on the click type passed in its arguments. newInstance packs product id, name,
 * source screen, curriculum and click type into arguments, and onCreate reads them before creating
 * the EnrollNowViewModel. onCreateView asks that model for form data and renders the EnrollNowInfo
 * it publishes, relabelling the button for the click type. A click records a form visit and tracks
 * the submit. It then sends a fragment result plus an event-bus post, opens the curriculum
 * activity, or dismisses the sheet, and onStart keeps the sheet expanded on every layout pass.
 */
package com.dornerio.tbapp.select.velviRa.enrollNowPopUp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.EnrollNowInfo
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import app.velvira.VelviRaViewModel
import velvira.enrollnowpopup.EnrollNowViewModel
import velvira.enrollnowpopup.EnrollNowCard
import velvira.enrollnowpopup.trackEnrollSubmit
import de.greenrobot.event.EventBus as AppEventBus
import theme.appTheme

class DownloadCurriculumBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreate, so onCreateView and handleCtaClick depend on onCreate having run
     * first.
     */
    lateinit var viewModel: EnrollNowViewModel
    /**
     * Readable from outside but set only by readArguments, and null until a matching argument key
     * is found.
     */
    var productName: String? = null
        private set
    var productId: String? = null
        private set
    private var fromScreen: String? = null
    private var curriculum: Curriculum? = null
    /**
     * Keeps this default when the arguments carry no click type.
     */
    private var ctaClickType: String = "download_brochure"

    private fun initViewModel() {
        // Scoped to this fragment, unlike leadsViewModel, which is shared with the host activity.
        viewModel = ViewModelProvider(this)[EnrollNowViewModel::class.java]
    }
    /**
     * Only keys that are present are read; a key stored with a null value, such as fromScreen =
     * null from newInstance, still passes containsKey, and getString then returns the given
     * default, so fromScreen becomes "".
     */
    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("product_name")) {
                productName = it.getString("product_name", "")
            }
            if (it.containsKey("product_id")) {
                productId = it.getString("product_id", "")
            }
            if (it.containsKey("from_screen")) {
                fromScreen = it.getString("from_screen", "")
            }
            if (it.containsKey("curriculum")) {
                // API 33 and later use the typed getParcelable overload; older versions fall back
                // to the untyped one.
                curriculum = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("curriculum", Curriculum::class.java)
                }else{
                    it.getParcelable("curriculum")
                }
            }
            if (it.containsKey("cta_click_type")) {
                ctaClickType = it.getString("cta_click_type", "download_brochure")
            }
        }
    }

    val leadsViewModel by activityViewModels<VelviRaViewModel>()

    /**
     * courseIds and enrollNowinfo come from EnrollNowCard through sendCurriculumCtaAction.
     */
    private fun handleCtaClick(courseIds : List<String>,enrollNowinfo : EnrollNowInfo) {

        viewModel.setCourseFormVisitedCount()
        context?.trackEnrollSubmit(productId,productName,courseIds,enrollNowinfo)
        // "enroll_now" and "talk_to_expert" have no branch of their own here, so they reach the
        // else branch and dismiss the sheet at once.
        when(ctaClickType) {
            "download_brochure" -> {
                setFragmentResult(
                    "TRIGGER_SKILL_LEADS", bundleOf(
                        "LEAD_ACTION_TYPE" to "course_curriculum_downloaded"
                    )
                )

                // The posted object is null when any of curriculum, productId or productName is
                // null; only when all three are set is a CurriculumDownloadClickEvent built.
                AppEventBus.getDefault().post(
                    curriculum?.let { curr ->
                        productId?.let { pId ->
                            productName?.let {pName->
                                CurriculumDownloadClickEvent(curr,pId,pName,"CurriculumDownloaded")
                            }
                        }

                    }
                )
            }
            "view_full_curriculum" -> {
                setFragmentResult(
                    "TRIGGER_SKILL_LEADS", bundleOf(
                        "LEAD_ACTION_TYPE" to "course_curriculum_clicked"
                    )
                )


                // The curriculum screen opens only when both product id and name were supplied and
                // a context is still attached.
                productId?.let { pId ->
                    productName?.let { pName->
                        context?.let {
                            SelectCourseCurriculumActivity.start(it,pId,0,pName,true,false)
                        }
                    }

                }

            }
            else -> dismiss()
        }

        // Close the sheet only when its window exists and is no longer active
        if (dialog != null) {
            if (dialog?.window == null || dialog?.window!!.isActive) return
            dismiss()
        }
    }

    private fun makeDialogTransparent() {
        if (dialog != null) {
            if (dialog?.window != null) {
                dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Runs from onCreateView, before the returned view is placed in the dialog, which
                // is when a window feature can still be requested.
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Color 0 is fully transparent, so the container around the Compose view draws no
        // background of its own.
        view?.parent?.let { (it as? View)?.setBackgroundColor(0) }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
        initViewModel()
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        makeDialogTransparent()
        // Starts the load; the result arrives later through the LiveData returned by
        // getEnrollNowInfo.
        viewModel.getQuestionnaireFormData()
        val composeView = ComposeView(requireContext())
        composeView.setContent {
           appTheme{
               if (composeView.context != null) {
                   // observeAsState starts as null, so nothing is drawn until the model publishes
                   // data, and each new value recomposes this block.
                   val data by viewModel.getEnrollNowInfo().observeAsState()
                   val enrollNowinfo = data
                      // Writes the label into the same EnrollNowInfo object held by the model, on
                      // every recomposition; a click type not listed here keeps whatever buttonCta
                      // the model supplied.
                      when(ctaClickType){
                         "download_brochure" -> enrollNowinfo?.buttonCta = "Download Brochure"
                         "view_full_curriculum" -> enrollNowinfo?.buttonCta ="Proceed To Curriculum"
                         "enroll_now" -> enrollNowinfo?.buttonCta ="Proceed To Enroll"
                         "talk_to_expert" -> enrollNowinfo?.buttonCta = "Talk To Expert"
                      }
                   Column(
                       modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                       verticalArrangement = Arrangement.Center,
                       horizontalAlignment = Alignment.CenterHorizontally
                   ) {
                       enrollNowinfo?.let {
                           EnrollNowCard(
                               modifier = Modifier,
                               courseInfo = enrollNowinfo,
                               leadViewModel = leadsViewModel,
                               fm = childFragmentManager,
                               productId = productId,
                               emailSource = "DownloadCurriculum",
                               sendCurriculumCtaAction = {
                                   handleCtaClick(it,enrollNowinfo)
                               },
                               productName = productName
                           )
                       }
                   }

               }

           }
        }
        return composeView
    }


    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onStart() {
        super.onStart()
        // Makes the dialog window fill the screen, so the sheet's own height comes from its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The listener stays until the next start replaces it, so on every layout pass the sheet is
        // forced back to expanded and peekHeight is reset to its current height. This keeps the
        // sheet fully open whenever the card content changes size.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        // Finds the Material bottom sheet frame inside the dialog; if the dialog is not a
        // BottomSheetDialog or the frame is missing, the pass does nothing.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val bottomSheetDialog = dialog as? BottomSheetDialog
            val parentLayout =
                bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout
            parentLayout?.let { bottomSheet ->
                val behaviour = BottomSheetBehavior.from<View>(bottomSheet)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // With peekHeight equal to the full height, even a collapsed state shows the whole
                // sheet; for example a 900 px sheet peeks at 900 px.
                behaviour.peekHeight = bottomSheet.height
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        }.also { view?.viewTreeObserver?.addOnGlobalLayoutListener(it) }
    }

    companion object {
        /**
         * Only productId and productName are required; the rest default to no source screen, no
         * curriculum and the "download_brochure" click type.
         */
        fun newInstance(
            productId: String,
            productName: String,
            fromScreen: String? = null,
            curriculum: Curriculum? = null,
            onCtaClickType: String = "download_brochure",
        ): DownloadCurriculumBottomSheet {
            val args = Bundle().apply {
                putString("product_id", productId)
                putString("product_name", productName)
                putString("from_screen", fromScreen)
                // A null curriculum is stored as a null value, so readArguments later reads
                // curriculum back as null.
                putParcelable("curriculum",curriculum)
                putString("cta_click_type",onCtaClickType)
            }
            return DownloadCurriculumBottomSheet().apply {
                arguments = args
            }
        }
    }
}
