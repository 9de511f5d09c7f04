/*
 * Shows a full-screen bottom sheet with one Compose card that describes a product and its coupon
 * text. newInstance packs the product id, name, source screen and coupon description into the
 * arguments. onCreate reads them back and creates a SkillMiniCourseViewModel scoped to this
 * fragment, and onCreateView fetches coupon data and renders the card once getCouponData emits.
 * The card's callback writes two flags into the activity-scoped VelviRaViewModel before
 * dismissing, so the host still holds the change after the sheet is gone. Window setup matches
 * CareerProgramBottomSheet, with transparent backgrounds and a window that fills its parent.
 */
package com.dornerio.tbapp.select.velviRa.skillBottomCurtain

import android.annotation.SuppressLint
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.velvira.VelviRaViewModel
import app.skill.curtain.SkillMiniBottomCurtainCard
import app.skill.curtain.SkillMiniCourseViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.appTheme

@SuppressLint("UnknownNullness")
class SkillMiniBottomCurtainBottomSheet : BottomSheetDialogFragment() {


    /**
     * Scoped to this fragment, unlike velviRaViewModel, which is shared with the host
     * activity.
     */
    lateinit var viewModel: SkillMiniCourseViewModel

    companion object {

        private val TAG = "SkillMiniBottomCurtainBottomSheet"

        fun newInstance(
            productId: String,
            productName: String,
            fromScreen: String?,
            couponDesc:String?): SkillMiniBottomCurtainBottomSheet {
            // putString stores a null fromScreen or couponDesc as a key mapped to null, so
            // readArguments still finds that key.
            val bundle = Bundle()
            bundle.putString("product_id", productId)
            bundle.putString("product_name", productName)
            bundle.putString("coupon_desc", couponDesc)
            bundle.putString("from_screen", fromScreen)
            val bottomSheet = SkillMiniBottomCurtainBottomSheet()
            bottomSheet.arguments = bundle
            return bottomSheet
        }

    }



    /**
     * Stays uninitialised if the arguments lack product_id; newInstance always puts that key, so
     * sheets built through it set this field in onCreate.
     */
    private lateinit var productId: String
    var productName: String = ""
        private set
    private var fromScreen: String? = null
    var couponDesc: String? = ""
        private set
    val velviRaViewModel by activityViewModels<VelviRaViewModel>()


    private fun initViewModel(){
        viewModel = ViewModelProvider(this).get(SkillMiniCourseViewModel::class.java)
    }

    private fun readArguments() {
        arguments?.let {

            // getString with a default returns the default when the key maps to null, so passing
            // null for couponDesc or fromScreen to newInstance leaves an empty string here rather
            // than null.
            if (it.containsKey("product_name")) {
                productName = it.getString("product_name","")
            }

            if (it.containsKey("product_id"))
                productId = it.getString("product_id","")

            if (it.containsKey("from_screen"))
                fromScreen = it.getString("from_screen","")

            if (it.containsKey("coupon_desc"))
                couponDesc = it.getString("coupon_desc","")
        }
    }
    private fun configureWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the view's parent transparent so the rounded top corners of the white Compose
        // column show through; skipped when the view has no View parent.
        if (view?.parent is View) {
            (view?.parent as View).setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read in onCreate so that productName and couponDesc are set before
        // onCreateView passes them to the card.
        readArguments()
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

        configureWindow()
        viewModel.fetchCouponData()
        return ComposeView(requireContext()).apply {
            setContent {
                appTheme {
                    // Null until the coupon LiveData emits, so no card is drawn before then; the
                    // emitted value becomes the card's subtitle, while productName fills its date
                    // slot.
                    val listCard = viewModel.getCouponData().observeAsState()
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentHeight()
                            .background(
                                Color.White,
                                shape = RoundedCornerShape(topEnd = 4.dp, topStart = 4.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                            )
                    ) {
                        listCard.value?.let {
                            SkillMiniBottomCurtainCard(
                                modifier = Modifier,
                                date = productName,
                                subtitle = it,
                                badgeText = couponDesc,
                                imageRes = com.dornerio.tbapp.resource_module.R.drawable.skill_bottom_curtain_background,
                                velviRaViewModel = velviRaViewModel
                            ) {
                                // Both flags go to the activity-scoped view model, which outlives
                                // this fragment, so the host still sees them after the dismiss on
                                // the next line.
                                velviRaViewModel.updateProgressVisible(true)
                                velviRaViewModel.updateEmiEnabled(true)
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
        // Applied after super.onStart has shown the dialog, making the window fill its parent in
        // both dimensions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
