package com.dornerio.tbapp.select.velviRa

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.velvira.VelviRaViewModel
import app.course.unpurchased.CourseViewModel
import app.databinding6.VideoDetailBinding
import coupon2.CouponApplyViewModel
import coupon2.CouponViewModel
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.draveTo.DraveToBottomSheet
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.FeaturesClickModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.select.velviRa.enrollNowPopUp.EnrollNowBottomSheet
import com.dornerio.tbapp.select.velviRa.skillBottomCurtain.SkillMiniBottomCurtainBottomSheet
import com.dornerio.tbapp.select.velviRa.viewHolders.RequestACallBack2Fragment
import com.dornerio.tbapp.ui.R.id as UiIdResources
import de.greenrobot.event.EventBus
import utils.CourseSellingUtils
import viewmodel.EmiAccessViewModel

class VelviRaFragment : BaseFragment(), YouTubePlayer.OnInitializedListener {
    companion object {
        fun newInstance(bundle: Bundle): VelviRaFragment {
            return VelviRaFragment().apply {
                arguments = bundle
            }
        }
    }

    private var items = ArrayList<Any>()
    val velviRaViewModel by activityViewModels<VelviRaViewModel>()
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    private var courseName: String? = null
    private var courseId: String? = null

    lateinit var courseViewModel: CourseViewModel
    val featureViewModel : EmiAccessViewModel by lazy {
        ViewModelProvider(requireActivity())[EmiAccessViewModel::class.java]
    }

    lateinit var velviRaResponse: VelviRaResponse
    lateinit var couponCodeApplyViewModel: CouponApplyViewModel

    private var isCallbackShown = false



    private var isCallbackRequested = false
    private lateinit var curriculum: Curriculum
    private val isCallbackEnabled = CourseSellingUtils.isVelviRaAddproductCallbackEnabled()
    private var requestCallBackFragment : RequestACallBack2Fragment? = null
    lateinit var product: Product
    private var isSkillCourse = false
    private var isSkillCurtainShown = false

    lateinit var target: String
    lateinit var targetID: String
    lateinit var targetGroup: String
    lateinit var targetGroupID: String
    lateinit var superGroup: String
    lateinit var superGroupID: String
    lateinit var productCategory: String


    private lateinit var couponSharedViewModel: CouponViewModel
    lateinit var countDownTimer: CountDownTimer
    lateinit var binding: VideoDetailBinding
    private var couponBottomSheet: DraveToBottomSheet? = null



    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerFragmentResultListeners()
    }

     override fun onResume() {
        super.onResume()
        reloadCourse()
        hideAppliedCouponViews()

        // countDownTimer is lateinit and is only started here and cancelled in onPause; it must be
        // assigned before the first onResume or this line throws.
        countDownTimer.start()
    }


    private fun bindEmiStatus(product: Product, referInformationItem: ReferInformationItem?) {
        updateDiscountPercent(product)
        updateOfferTimer(product)
        bindValidity(product)
        bindProductPrice(product)

        if (referInformationItem != null) {
         showReferralStrip(referInformationItem)
        }

        // With no EMI plans, or a free product, the EMI status label is hidden and no click
        // handler is attached.
        if (product.emis.isNullOrEmpty() || product.cost == 0) {
            view?.findViewById<View?>(UiIdResources.buy_course_include)?.run {
                findViewById<TextView?>(UiIdResources.emi_available_status_tv)?.visibility = View.GONE
            }
            return
        }
        view?.findViewById<View?>(UiIdResources.buy_course_include)?.run {
            findViewById<TextView?>(UiIdResources.emi_available_status_tv)?.run {
                visibility = View.VISIBLE

                // A plan with a raise percentage of zero or below adds no cost, so one such plan
                // is enough to show the "no cost EMI" text.
                val isNoCostEmi = product.emis?.any { it.raisePercentage <= 0 } ?: false
                text = if(isNoCostEmi) getString(com.dornerio.tbapp.resource_module.R.string.no_cost_emi_available)  else getString(com.dornerio.tbapp.resource_module.R.string.emi_available)
                setOnClickListener {
                    onEmiOptionsClicked(product, this)
                }
            }
        }
    }

    private fun onEmiOptionsClicked(product: Product, textView: TextView) {

        // The EMI list is read again from the view model, not from the product argument; if that
        // list is null, the click does nothing and nothing is tracked.
        val emis = velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.emis
        emis?.let {
            val bundle = Bundle().apply {
                putParcelable("courseResponse", velviRaViewModel.sellingResponse?.courseResponse)
            }
            val fragment = EmiOptionsBottomSheetFragment.newInstance(bundle)
            fragment.show(childFragmentManager, "EmiOptions")

            trackSelectCourseClick(product, "SelectVelviRa", textView.text.toString())
            trackProductViewed(product)
        }
    }

    fun handleRequestResult(requestResult: RequestResult<Lesson>) {
        when (requestResult) {
            is RequestResult.Success -> {
                onLessonSelected(requestResult.data)
            }
            is RequestResult.Error -> {
                // Only errors produce a toast; other result states, such as loading, are ignored.
                ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.server_error))
            }
            else -> {}
        }
    }


    override  fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.course_selling_fragment, container, false)

        return binding.root
    }


    fun showCallbackDialog() {
        velviRaViewModel.sellingResponse?.run {
            val enrollmentOver = isEnrollmentOver()
            loadEnrollmentSets()
            // The callback dialog is offered at most once, since isCallbackRequested is set before
            // showing. When any condition fails, the host activity is finished.
            if (!isCallbackShown && isCallbackEnabled && !enrollmentOver && !isCallbackRequested) {
                isCallbackRequested = true
                if (requestCallBackFragment == null) {
                    // The callback sheet is only built once curriculum has been loaded; otherwise
                    // requestCallBackFragment stays null and the show call below is skipped.
                    if (this@VelviRaFragment::curriculum.isInitialized) {
                        requestCallBackFragment = RequestACallBack2Fragment.newInstance(curriculum, courseId, courseName, isSkillCourse)
                    }
                }

                // A sheet that is already added is not shown a second time.
                if (requestCallBackFragment?.isAdded==false){
                    requestCallBackFragment?.show(childFragmentManager, "RequestACallBack2DialogFragment")
                }
              }
            else{
                activity?.finish()
            }
            }
        }

    fun hideCourseViews() {
        view?.findViewById<View?>(UiIdResources.buy_course_include)?.run { isVisible = false }
        view?.findViewById<View?>(UiIdResources.enroll_course_include)?.run { isVisible = false }
        enrollDialogFragment?.dismiss()

        // The go-to-course button needs the product, which may not be loaded yet when the course
        // views are hidden.
        if (::product.isInitialized) {
            setupGoToCourseButton(product)
        }
    }

    // Shows the skill course curtain once when coupons are available, otherwise closes the screen.
    fun showSkillCurtainOrFinish() {
        if (::velviRaResponse.isInitialized) {
            // Null and empty coupon lists both count as having no coupons.
            val hasCoupons = !velviRaResponse.coupons?.data?.coupons.isNullOrEmpty()
            if (hasCoupons && !isSkillCurtainShown) {
                val product = velviRaResponse.courseResponse.data.product
                // The flag is set before showing, so a later call finishes the activity and does
                // not reopen the curtain.
                isSkillCurtainShown = true
                SkillMiniBottomCurtainBottomSheet.newInstance(
                    product.id,
                    product.titles,
                    "SkillVelviRaPage",
                    velviRaResponse.coupons?.data?.coupons?.getOrNull(0)?.shortDesc
                ).show(parentFragmentManager, EnrollNowBottomSheet.TAG)
                return
            }
        }
        activity?.finish()
    }


    override  fun onDestroy() {
        super.onDestroy()
        // Only sheets that are still added are dismissed. Each reference is then cleared so this
        // fragment no longer holds them.
        couponBottomSheet?.let { if (it.isAdded==true) { couponBottomSheet?.dismiss()}  }
        couponBottomSheet = null
        requestCallBackFragment?.let { if (it.isAdded==true) { requestCallBackFragment?.dismiss() } }
        requestCallBackFragment = null
        enrollDialogFragment?.let { if(it.isAdded == true) { enrollDialogFragment?.dismiss() } }
        enrollDialogFragment = null
    }

    override  fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means feature events are only
        // received while the fragment is visible.
        EventBus.getDefault().register(this)
    }

    override  fun onPause() {
        super.onPause()
        countDownTimer.cancel()
    }

    override  fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus calls this on the main thread for each FeaturesClickModel it posts, so showing a
     * dialog from here is allowed.
     */
    fun onEventMainThread(featureImage: FeaturesClickModel) {
        val fragmentManager = childFragmentManager

            val bundle = Bundle()
            bundle.putParcelable(FeaturesImagesViewPagerDialogFragment.featureImagesKey, featureImage)
            FeaturesImagesViewPagerDialogFragment.newInstance(bundle)
                .show(fragmentManager, "featureDialog")

    }

    // Smooth-scrolls to the given position, snapping the item with the given snap mode.
    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int) {
        val scroller = object : LinearSmoothScroller(this.context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
        }
        scroller.targetPosition = position
        layoutManager?.startSmoothScroll(scroller)
    }

    fun requestPdf(pdfType: String) {
        velviRaViewModel.postDownloadCurriculumEvent(courseId, pdfType)
    }

    fun clearCouponState() {
        velviRaViewModel.clearCouponCode()
        couponSharedViewModel.onDismiss()
    }

    fun startPayment5(response: CourseResponse?) {
        response?.let {
            // Marks the response as a "selectCourse" item before handing it to the payment flow.
            response.itemId = response.data.product.id
            response.itemType = "selectCourse"
            // Copies each EMI with isSelected cleared, so the saved pre-coupon EMI list has no
            // selection carried over.
            response.emisWithoutCoupon = mutableListOf<Emi>().apply {
                velviRaViewModel.getEmiList()?.forEach { emi ->
                    this.add(emi.copy(isSelected = false))
                }
            }
            // priceWithoutCoupon is set to the selected EMI index, not to a price.
            response.priceWithoutCoupon = velviRaViewModel.selectedEmiIndex
            (activity as BasePaymentActivity).startPayment(it)
        }
    }


    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        try {
            if (::velviRaResponse.isInitialized) {
                // A restored player keeps its earlier state, so the video is cued only on a fresh
                // initialization.
                if (!wasRestored) {
                    // Takes the part after "/watch?v=", so a URL without that marker throws
                    // IndexOutOfBounds, which the catch below swallows and no video is cued. Any
                    // query parameters after the id stay attached to it.
                    var videoId: String = velviRaResponse.courseResponse.data.product.classInfo.introVideoUrl
                        .split("/watch?v=")[1]
                    player?.cueVideo(videoId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Defaults to false when the response is not loaded yet, has no data, or isPurchased is null,
     * so callers never hit an uninitialized lateinit.
     */
    val isPurchased: Boolean
        get() {
            var purchased = false
            if (::velviRaResponse.isInitialized && velviRaResponse.courseResponse != null) {
                if (velviRaResponse.courseResponse.data != null) {
                    purchased = velviRaResponse.courseResponse.data.isPurchased ?: false
                }
            }
            return purchased
        }

    /**
     * Each level is checked in turn, and the result falls back to false when the response is not
     * loaded or any field on the path is null.
     */
    val isCareerProgram: Boolean
        get() {
            var careerProgram = false
            if (::velviRaResponse.isInitialized) {
                if (velviRaResponse.courseResponse.data != null) {
                    if (velviRaResponse.courseResponse.data.product != null) {
                        careerProgram = velviRaResponse.courseResponse.data.product.isCareerProgram ?: false
                    }
                }
            }
            return careerProgram
        }


}
