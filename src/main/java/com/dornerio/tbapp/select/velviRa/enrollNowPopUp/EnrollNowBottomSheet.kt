/*
 * Shows a bottom sheet whose Compose content is an enrollment card built from the info LiveData of
 * a fragment-scoped view model, then routes the card's CTA press to counters, tracking, fragment
 * results or an enroll dialog. onCreate reads the arguments, then creates the view model and sets
 * the style. onCreateView calls getQuestionnaireFormData and relabels the card's button according
 * to the CTA type. The activity-scoped selling view model is passed to the card and supplies the
 * course response for the enroll dialog. From onStart, a global layout listener keeps the sheet
 * expanded and transparent.
 */
package com.dornerio.tbapp.select.velviRa.enrollNowPopUp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.velvira.VelviRaViewModel
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.velviRa.EnrollNowInfo
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment
import velvira.enrollnowpopup.EnrollNowViewModel
import velvira.enrollnowpopup.EnrollNowCard
import velvira.enrollnowpopup.trackEnrollSubmit
import theme.appTheme

class EnrollNowBottomSheet: BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the card and the enroll dialog's course response come from
     * the instance that activity's other fragments share.
     */
    private val sellingViewModel: VelviRaViewModel by activityViewModels()

    /**
     * Kept so that repeated enroll_now presses reuse one dialog instance instead of building a new
     * one each time.
     */
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    var productName : String? = null
        private set
    var productId : String? = null
        private set
    private var fromScreen : String? = null
    /**
     * Drives both the button label in onCreateView and the branch taken in handleCtaClick; stays
     * enroll_now when the argument is absent.
     */
    private var ctaClickType:String = "enroll_now"

    /**
     * Assigned in onCreate, so touching it before then throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: EnrollNowViewModel

    companion object {
        const val TAG = "EnrollNowBottomSheet"

        // "tag" defined for the current class
        val tag: String
            get() = TAG

        /**
         * fromScreen may be null, and putString stores that null; readArguments then gets "" back,
         * because Bundle.getString returns its default for a key mapped to null.
         */
        fun newInstance(productId : String, productName : String, fromScreen:String?=null,onCtaClickType:String="enroll_now"): EnrollNowBottomSheet {
            val args = Bundle()
            args.putString("product_id",productId)
            args.putString("product_name",productName)
            args.putString("from_screen", fromScreen)
            args.putString("cta_click_type", onCtaClickType)
            val fragment = EnrollNowBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initViewModel() {
        // Scoped to this fragment rather than the activity, so its state lives only as long as
        // this sheet.
        viewModel = ViewModelProvider(this).get(EnrollNowViewModel::class.java)
    }

    /**
     * A field is overwritten only when its key exists. For example, newInstance("p1", "Name")
     * leaves fromScreen as "" rather than null, which still passes both screen checks in
     * handleCtaClick.
     */
    private fun readArguments() {
        if (arguments != null) {
            if (arguments?.containsKey("product_name") == true) {
                this.productName = arguments?.getString("product_name", "")
            }
            if (arguments?.containsKey("product_id") == true) {
                this.productId = arguments?.getString("product_id", "")
            }
            if (arguments?.containsKey("from_screen") == true) {
                this.fromScreen = arguments?.getString("from_screen", "")
            }
            if (arguments?.containsKey("cta_click_type") == true) {
                this.ctaClickType = arguments?.getString("cta_click_type", "enroll_now") ?: "enroll_now"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before anything uses them, and setStyle runs here because it must
        // precede creation of the dialog; style 0 is STYLE_NORMAL.
        readArguments()
        initViewModel()
        setStyle(0, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // At this point the dialog window exists but has no content yet, which requestFeature
        // requires.
        makeDialogTransparent()
        viewModel.getQuestionnaireFormData()
        return ComposeView(requireContext()).apply {
            setContent {
                appTheme {
                    if (this@apply.context != null) {
                        val enrollNowInfo: EnrollNowInfo? = viewModel.getEnrollNowInfo().observeAsState().value
                        // Sets the label on the observed object during each composition; any other
                        // CTA type keeps whatever label the info already carries.
                        when(ctaClickType){
                            "view_full_curriculum"->{
                               enrollNowInfo?.setButtonCta("Proceed To Curriculum")
                            }
                            "enroll_now"->{
                                enrollNowInfo?.setButtonCta("Proceed To Enroll")
                            }
                            "download_brochure"->{
                                enrollNowInfo?.setButtonCta("Download Brochure")
                            }
                            "talk_to_expert"->{
                                enrollNowInfo?.setButtonCta("Talk To Expert")
                            }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Nothing is drawn until the LiveData emits a non-null value.
                            enrollNowInfo?.let {
                                EnrollNowCard(Modifier, enrollNowInfo,
                                    sellingViewModel,
                                    childFragmentManager,productId,productName) {
                                        steps ->
                                    handleCtaClick(steps, enrollNowInfo)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun handleCtaClick(
        steps: List<String>,
        enrollNowInfo: EnrollNowInfo
    ) {
        // Exactly one counter is incremented on every CTA press, whatever the CTA type.
        if(fromScreen == "CalveDexGlobalPage"){
            viewModel.setGlobalFormVisitedCount()
        }
        else{
            viewModel.setCourseFormVisitedCount()
        }

        when(ctaClickType){
            "talk_to_expert"->{
                // Both results reach the parent fragment manager under different keys, so a
                // listener for each key receives its own result even though the sheet is already
                // dismissing.
                dismiss()
                setFragmentResult(
                    "SHOW_TALK_TO_EXPERT_SHEET", bundleOf()
                )

                setFragmentResult(
                    "TRIGGER_SKILL_LEADS",
                    bundleOf(
                        "LEAD_ACTION_TYPE" to "request_callback"
                    )
                )
            }
            "enroll_now"->{
                // Tracking is skipped if the fragment is no longer attached, because context is
                // null then.
                context?.let {
                    it.trackEnrollSubmit(
                        this.productId,
                        this.productName,
                        steps,
                        enrollNowInfo
                    )
                }
                dismiss()

                setFragmentResult(
                    "TRIGGER_SKILL_LEADS",
                    bundleOf(
                        "LEAD_ACTION_TYPE" to "learn_course_enroll_now"
                    )
                )

                // The enroll dialog opens for every other source screen, including "" when no
                // screen was given.
                if (fromScreen !=
                    "CalveDexGlobalPage" &&
                    fromScreen !=
                    "SkillVelviRaPage") {
                    val bundle = Bundle()
                    // If sellingResponse is null, the bundle carries a null course response.
                    bundle.putParcelable("courseResponse",sellingViewModel.sellingResponse?.courseResponse)
                    bundle.putString("pre_filled_coupon_code", "")
                    bundle.putBoolean("isSkilledCourse", true)
                    bundle.putString("from_screen", "enroll form")

                    if (enrollDialogFragment == null)
                        enrollDialogFragment = VelviRaEnrollDialogFragment.newInstance(bundle)
                    // This isAdded check stops a second show of the cached dialog while it is
                    // still added.
                    if (enrollDialogFragment?.isAdded == false)
                            enrollDialogFragment?.show(
                                parentFragmentManager,
                                "VelviRaEnrollDialogFragment"
                            )
                }
            }else->{
                // view_full_curriculum, download_brochure and any unrecognised type only count the
                // visit and close the sheet.
                dismiss()
            }
        }
    }

    private fun adjustBottomSheet() {
        val dialog = dialog as? BottomSheetDialog
        dialog?.let {

            // R here is the Material library's R; design_bottom_sheet is the FrameLayout that
            // BottomSheetDialog hosts the content in.
            val view = dialog.findViewById<View>(R.id.design_bottom_sheet)

            (view as? FrameLayout)?.apply {

                BottomSheetBehavior.from(this).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    // Setting the peek height to the current height means a collapse still shows
                    // the whole sheet. The height is 0 before the first layout, which is why this
                    // runs from the layout listener.
                    peekHeight = height
                }


                setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    private fun makeDialogTransparent() {
        if (dialog != null  && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The Compose view's parent is the sheet container, and this clears its background behind
        // the card.
        val parent = view?.parent as? View
        parent?.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window over the full screen in both directions so the sheet can
        // expand to its full height.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )


        // This listener runs on every global layout and is added again at each start in place
        // of the last; adjustBottomSheet re-applies the expanded state each time.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Created once when the fragment is constructed, so the remove in onStart matches the listener
     * added at the previous start.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustBottomSheet() }

}
