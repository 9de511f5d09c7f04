/*
 * Shows a bottom sheet with a module's parent course, its price and a checkout area with coupon
 * handling. The sheet's arguments carry the course extras, which drive the module labels and the
 * details request. Course details, coupon results and navigation targets arrive through two view
 * models: one scoped to this fragment and a CouponViewModel shared with the host activity.
 * Payment-completed events from EventBus close the sheet. Removing a coupon clears it in the
 * shared model, which then hides the applied-coupon views and reloads the course.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.module.courseDetails

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.android.courseScreen.CourseActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.utils.setOnSafeClickListener
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.applyCoupon.CouponCodeApplyDialogFragment
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import com.dornerio.tbapp.ui.R

import app.extensions.mirror
import coupon2.CouponViewModel
import daltano.CourseDetailsCheckoutViewModel
import daltano.CourseDetailsCheckoutViewModelFactory
import kotlinx.parcelize.Parcelize
import de.greenrobot.event.EventBus

class CourseModuleDetailsWithCheckoutBottomSheetDialogFragment : BottomSheetDialogFragment() {
    lateinit var viewModel: CourseDetailsCheckoutViewModel
    /**
     * Taken from the activity scope, so coupon dialogs opened from this sheet see the same
     * instance.
     */
    private lateinit var sharedViewModel: CouponViewModel
    override fun getTheme() = com.dornerio.tbapp.resource_module.R.style.BottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.course_module_details_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onStart() {
        super.onStart()
        // registers this fragment with the event bus
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // unregisters this fragment from the event bus
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets the shared coupon model react to the sheet closing, using the same call as the
        // remove-coupon link.
        sharedViewModel.onDismiss()
    }

    /**
     * Follows the EventBus naming convention for delivery on the main thread. Either
     * payment-completed type closes the sheet, and all other types are ignored.
     */
    fun onEventMainThread(event: EventSuccess) {
        when (event.type) {
            EventSuccess.TYPE.PAYMENT_COMPLETED,
            EventSuccess.TYPE.PAYMENT_COMPLETED_FREE -> dismiss()
            else -> ""
        }
    }

    private fun init() {
        // Listeners are attached before the view models exist, which works because each listener
        // reads them only when clicked, after init has finished.
        registerListeners()

        bindModuleInfo()

        initViewModels()

        initViewModelObservers()

        // Runs last so every observer is already attached when the first loading result is posted.
        loadCourseDetails()
    }

    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            CourseDetailsCheckoutViewModelFactory()
        ).get(CourseDetailsCheckoutViewModel::class.java)

        sharedViewModel = ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
    }

    private fun initViewModelObservers() {
        sharedViewModel.clearedCouponLiveData.observe(
            viewLifecycleOwner,
            { hideAppliedCouponViews(); viewModel.refreshCourse() }
        )

        viewModel.courseLiveData.observe(viewLifecycleOwner, { courseResponse ->
            activity.apply {
                // Payment starts only when the host is a ModuleStateHandlingActivity, and the
                // response is first flagged as coming from a module state deep link. In any other
                // host the course is ignored.
                when (this) {
                    is ModuleStateHandlingActivity -> {
                        courseResponse.fromModuleStateDeepLink = true
                        startPayment(courseResponse)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        })

        viewModel.resultLiveData.observe(
            viewLifecycleOwner,
            { requestResult -> onGetCourseDetails(requestResult) }
        )

        sharedViewModel.couponResponseLiveData.mirror()
            .observe(viewLifecycleOwner, { onGetCouponCodeResponse(it) })

        sharedViewModel.applyResultLiveData.observe(
            viewLifecycleOwner,
            {
                // Acts only when getContentIfNotHandled returns content. A true first value with
                // non-null data applies the coupon price, a true first value with null data does
                // nothing, and a false first value shows a toast.
                it.getContentIfNotHandled()?.let { pair ->
                    if (pair.first) {
                        pair.second?.let { data -> onGetCheckCouponValidityResponse(data) }
                    } else {
                        Toast.makeText(
                            context?.applicationContext,
                            "Not valid",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        )

        viewModel.productLiveData.observe(
            viewLifecycleOwner,
            { course -> activity?.let { course?.let { c -> CourseActivity.startCourse(it, c.titles, c.id) } } }
        )
        viewModel.productIdLiveData.observe(
            viewLifecycleOwner,
            { productId -> productId?.let { openVelviRa(it) } }
        )
    }

    private fun openVelviRa(productCode: String) {
        VelviRaActivity.startCourse(
            requireActivity(),
            productCode,
            fromScreen = "Live Courses"
        )
    }

    private fun loadCourseDetails() {
        // Without extras no request is made, so the progress bar and checkout area stay in their
        // layout state.
        getCourseExtras()?.apply {
            viewModel.getCourseDetails(this.courseID)
        }
    }

    private fun registerListeners() {
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.setOnClickListener {
            sharedViewModel.onDismiss()
        }

        view?.findViewById<MaterialButton>(R.id.buy_course_tv)?.setOnSafeClickListener {
            sharedViewModel.apply {
                // If a coupon response is stored, its code is sent with the purchase. Otherwise
                // applyCoupon gets null and the course is bought without a coupon.
                if (couponResponseLiveData.value != null) {
                    couponResponseLiveData.value?.let { viewModel.applyCoupon(it.couponCode) }
                } else {
                    viewModel.applyCoupon(null)
                }
            }
        }

        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.setOnClickListener {
            // The coupon dialog is tied to this course id with item type "course" and shown on the
            // parent fragment manager.
            getCourseExtras()?.apply {
                CouponCodeApplyDialogFragment.newInstance(
                    CouponCodeApplyDialogFragment.CouponCodeExtras(
                        itemId = this.courseID,
                        itemType = "course"
                    )
                )
                    .show(parentFragmentManager, "CouponCodeApplyDialogFragment")
            }
        }

        view?.findViewById<MaterialButton>(R.id.knowMoretxt)?.setOnClickListener {
            viewModel.publishPremiumProduct()
        }
    }

    private fun bindModuleInfo() {
        val extras = getCourseExtras()
        extras?.run {
            view?.findViewById<TextView>(R.id.courseNameTv)?.text = courseName
            // A module named "Algebra" would show "Algebra is part of the course :".
            view?.findViewById<TextView>(R.id.moduleTitleTv)?.text = "$moduleName is part of the course :"
        }
    }

    private fun getCourseExtras(): CourseDetailsExtras? {
        // Returns null when there are no arguments or no parcelable under "COURSE_EXTRA", which is
        // the key newInstance writes.
        return arguments?.let {

            // From API 33 the typed getParcelable overload is used. Older releases use the untyped
            // one and cast the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("COURSE_EXTRA", CourseDetailsExtras::class.java)
            } else {
                it.getParcelable("COURSE_EXTRA") as CourseDetailsExtras?
            }
        }
    }

    /**
     * Course Checkout Work Starts
     */

    private fun onGetCourseDetails(result: RequestResult<Any?>) {
        // Maps each request state to a progress bar change. Only Success goes on to bind data, and
        // it casts the payload to CourseResponse.
        when (result) {
            is RequestResult.Loading -> onGetCourseDetailsLoading()
            is RequestResult.Success -> onGetCourseDetailsSuccess(result.data as CourseResponse)
            is RequestResult.Error -> onGetCourseDetailsError(result.throwable)
        }
    }

    private fun onGetCourseDetailsLoading() {
        view?.findViewById<ProgressBar>(R.id.loadingPb)?.visibility = View.VISIBLE
    }

    private fun onGetCourseDetailsSuccess(response: CourseResponse) {
        view?.findViewById<ProgressBar>(R.id.loadingPb)?.visibility = View.GONE

        bindCourseDetails(response)
    }

    private fun onGetCourseDetailsError(e: Throwable) {
        // An error only hides the progress bar, so the checkout area stays hidden and nothing
        // tells the user.
        view?.findViewById<ProgressBar>(R.id.loadingPb)?.visibility = View.GONE
    }

    private fun bindCourseDetails(response: CourseResponse) {
        // The description is parsed as HTML in legacy mode. If any link in the chain is null, the
        // text is set to null.
        view?.findViewById<TextView>(R.id.courseDescTv)?.text = response.data?.product?.descriptions?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // The "{amount}" placeholder in the price template is replaced by the cost. A cost of 499
        // gives the template with 499 in that spot, and a missing cost inserts the text "null".
        view?.findViewById<TextView>(R.id.new_cost_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                "{amount}",
                response.data?.product?.cost.toString()
            )
        view?.findViewById<TextView>(R.id.old_cost_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                "{amount}",
                response.data?.product?.oldCost.toString()
            )

        // OR-ing adds the strike-through bit and keeps every other paint flag that is already set.
        view?.findViewById<TextView>(R.id.old_cost_tv)?.paintFlags =
            view?.findViewById<TextView>(R.id.old_cost_tv)?.paintFlags?.or(Paint.STRIKE_THRU_TEXT_FLAG)!!

        // The checkout block becomes visible only after a successful bind, so it never shows
        // prices that were not loaded.
        view?.findViewById<View>(R.id.checkout_include)?.visibility = View.VISIBLE
    }

    /**
     * Coupon Code Work Starts
     */

    private fun onGetCouponCodeResponse(couponCodeResponse: CouponCodeResponse?) {
        val extras = getCourseExtras()
        // The coupon is checked against this course's id. Without extras the response is dropped.
        extras?.let { courseDetailsExtras ->
            sharedViewModel.applyCouponToCourse(courseDetailsExtras.courseID, couponCodeResponse!!)
        }
    }

    private fun onGetCheckCouponValidityResponse(validateCouponData: CouponData) {
        // Only the new price changes to the discounted cost. The old price stays struck through.
        view?.findViewById<TextView>(R.id.new_cost_tv)?.text =
            getString(com.dornerio.tbapp.resource_module.R.string.rupee_amount_nospace).replace(
                "{amount}",
                validateCouponData.cost.toString()
            )

        showAppliedCouponViews()
        Toast.makeText(context?.applicationContext, "Applied successfully", Toast.LENGTH_SHORT)
            .show()
    }

    private fun showAppliedCouponViews() {
        // Shows the applied and remove-coupon views and hides the entry link, and
        // hideAppliedCouponViews does the reverse, so only one of the two states is ever visible.
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.visibility = View.GONE
    }

    private fun hideAppliedCouponViews() {
        view?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.remove_coupon_tv)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.i_have_coupon_code_tv)?.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Stores the extras under the same key that getCourseExtras reads back.
         */
        fun newInstance(courseDetailsExtras: CourseDetailsExtras) =
            CourseModuleDetailsWithCheckoutBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("COURSE_EXTRA", courseDetailsExtras)
                }
            }
    }

    @Keep
    @Parcelize
    data class CourseDetailsExtras(
        val courseID: String,
        val courseName: String,
        val moduleName: String,
        val moduleID: String,
    ) : Parcelable
}
