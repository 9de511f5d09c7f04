package com.dornerio.tbapp.select.velviRa

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NineValueHolder
import app.velvira.VelviRaAdapter
import coupon2.CouponViewModel
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.onClickDebounced
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.remoteConfig.VelviRaConfiguration
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.calveDex.PricingAndEmiDataModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import java.net.URLEncoder
import com.dornerio.tbapp.resource_module.R as ResourceModuleR

open class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a_2.a_3 {
    companion object {
        fun newInstance(bundle: Bundle) = VelviRaFragment().apply { arguments = bundle }
    }

    private lateinit var adapter: VelviRaAdapter
    private var items = ArrayList<Any>()
    private var velviRaConfiguration: VelviRaConfiguration? = null
    private var courseName: String = ""
    private var courseId: String? = null
    private var targetCategory: String? = null
    private var categoryId: String? = null
    private var fromScreen: String? = null
    private lateinit var curriculum: Curriculum
    private var isSkillCourse = false
    lateinit var velviRaResponse: VelviRaResponse
    private var nineValueHolder: NineValueHolder? = null

    // coupon
    private lateinit var couponSharedViewModel: CouponViewModel
    private var isCouponApplied: Boolean = false

    // EMI
    private var isEmiPendingLocked: Boolean = false

    private var courseResponse: CourseResponse? = null
    lateinit var product: Product

    /**
     * Shows only the progress container and hides the error states and the list.
     */
    private fun showLoading() {
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.visibility = View.GONE
    }

    private fun reloadCourse() {
        velviRaViewModel.fetchVelviRaDetails(courseId)
    }

    private fun handleSelectedCourseResponseObserver() {
        courseResponse = velviRaViewModel.sellingResponse?.courseResponse
        val isPurchased: Boolean? = courseResponse?.data?.isPurchased
        // product must be present in the response; this line throws if the data or product is
        // null.
        product = courseResponse?.data?.product!!

        // A coupon code left over from an earlier screen is cleared on both the response and the
        // shared coupon model, so each fresh response starts with no coupon.
        if (!TextUtils.isEmpty(couponSharedViewModel.couponCode)) {
            velviRaViewModel.sellingResponse?.courseResponse?.couponCode = ""
            couponSharedViewModel.couponCode = ""
        }
        // The coupon entry is hidden only for a skill course whose product costs 0 and is flagged
        // free; every other case shows it, including paid skill courses.
        if (this::product.isInitialized && isSkillCourse && (product.cost == 0 && product.isFree)) view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.GONE else view?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.VISIBLE
        if (isPurchased == true) {
            hideCourseViews()
        } else {
            // isEnrollmentOver is force-unwrapped, so this branch assumes the selling response is
            // already loaded when the observer fires.
            if (velviRaViewModel.sellingResponse?.isEnrollmentOver!!) {
                updateEnrollmentViews()
            } else {
                // While an EMI payment is pending and locked, the product is not rebound, which
                // leaves the current pricing views as they are.
                if (!isEmiPendingLocked)
                    bindProduct(courseResponse?.data?.product, courseResponse?.data?.referInformationItem)
            }
        }
    }

    private fun handleShareUrlResult(result: RequestResult<Any>) {
        // Loading resets the sharing state, and Error shows a sharing message.
        if (result is RequestResult.Success) {
            onShareUrlFetched(result)
        } else if (result is RequestResult.Loading) {
            resetState()
        } else if (result is RequestResult.Error) {
            showSharingError()
        }
    }

    private fun setupWhatsappButtons(velviRaResponse: VelviRaResponse){
        velviRaConfiguration = velviRaResponse.velviRaConfiguration
        // Skill courses and other courses use separate numbers and messages from the remote
        // configuration, and a missing configuration gives empty strings.
        val contactNumber = if (isSkillCourse) {
            velviRaConfiguration?.skillWhatsappContactNumber ?: ""
        } else {
            velviRaConfiguration?.otherWhatsappContactNumber ?: ""
        }
        var message = if (isSkillCourse) {
            velviRaConfiguration?.skillTextMessage ?: ""
        } else {
            velviRaConfiguration?.otherTextMessage ?: ""
        }

        // Only the {courseName} and {studentId} placeholders are filled; any other braces in the
        // configured text stay as written.
        message = message.replace("{courseName}", courseName)
        message = message.replace("{studentId}", velviRaResponse.studentId)

        // Both buttons open the same chat and differ only in the event name they report.
        binding.fabSupport?.onClickDebounced {
            openWhatsapp(contactNumber, message)
            showMessage("whatsappSupportFABClicked")
        }
        binding.enrollCourseInclude.chatWhatsappBt.onClickDebounced {
            openWhatsapp(contactNumber, message)
            showMessage("whatsappSupportButtonClicked")
        }
    }

    private fun setupBuyButton(product: Product) {
        val buyCourseView: View? = view?.findViewById(R.id.buy_course_include)
        val buyCourseTv: TextView? = buyCourseView?.findViewById(R.id.buy_course_tv)

        // A cost of exactly 0 is labelled as free enrollment; any other cost, including negative
        // values, shows the buy label.
        if (product.cost == 0){
            buyCourseTv?.text = this.getString(ResourceModuleR.string.enroll_for_free)
        }else{
            buyCourseTv?.text = this.getString(ResourceModuleR.string.buy_course)
        }

        if (buyCourseTv != null) {
            // The label text is read at click time, so the tracked value matches what the user
            // saw.
            buyCourseTv.setOnClickListener {
                postVelviRaEvent(velviRaResponse)
                trackCourseViewed(velviRaResponse.courseResponse)
                openEMIAndNonEMIScreen()
                trackSelectCourseClick(product, "SelectVelviRa", buyCourseTv.text.toString())
            }
        }
    }

    private fun openWhatsapp(contactNumber: String, message: String){
        // The number is inserted as given, and only the message is URL-encoded. For example, a
        // space in the message becomes "+" in the final link.
        val whatsappURL = "https://wa.me/{countryCodeMobileNumber}?text={encodedMessage}"
        val replaceCountryCodeText =  whatsappURL.replace("{countryCodeMobileNumber}",contactNumber)
        val encodeMessage = URLEncoder.encode(message,"utf-8")
        val replaceMessage = replaceCountryCodeText.replace("{encodedMessage}", encodeMessage)
        val openWhatsappApp = Intent(Intent.ACTION_VIEW, Uri.parse(replaceMessage))
        startActivity(openWhatsappApp)
    }

    private fun onShareUrlFetched(result: RequestResult.Success<Any>) {
        // A Success result here must carry a String URL; any other type throws on the cast.
        val url = result.data as String
        context?.let { shareCourse(it, courseName, url) }
    }

    private fun requestCourseData() {
        courseViewModel.requestCourseData(courseId)
    }

    private fun handleDownloadResult(result: RequestResult<Any>) {
        // Only Success starts the download; Loading and Error are ignored.
        if (result !is RequestResult.Loading && result is RequestResult.Success) {
            onDownloadCurriculumSuccess(result)
        }
    }

    private fun onDownloadCurriculumSuccess(result: RequestResult.Success<Any>) {
        val data = result.data
        if (this::curriculum.isInitialized) {
            val downloadFileName = curriculum.downloadFileName
            // The file is downloaded only when the server reports success and the curriculum has
            // both a URL and a file name.
            if (data is DownloadCurriculumPostEventResponse && data.success) {
                curriculum.url?.let { url ->
                    downloadFileName?.let { fileName ->
                        DownloadUtil.downloadFile(
                            url,
                            fileName,
                            requireContext(),
                            DownloadUtil.downloadFolder(),
                            courseId,
                            courseName
                        )
                    }!!
                }
            }
        }
    }

    private fun createNineValueHolder(response: VelviRaResponse): NineValueHolder {
        val holder = NineValueHolder()
        val product = response.courseResponse.data.product
        val productName = product.titles
        val productID = product.id
        var superGroupTitleString = ""
        val targetIDString: String
        val targetTitleString: String
        // A null targets, targetGroups or superGroups list gives empty id and title strings, so
        // the holder never holds null for them.
        if (product.targets != null) {
            targetIDString = product.targetIDString
            targetTitleString = product.targetTitleString
        } else {
            targetIDString = ""
            targetTitleString = ""
        }
        val targetGroupIDString: String
        val targetGroupTitleString: String
        if (product.targetGroups != null) {
            targetGroupIDString = product.targetGroupIDString
            targetGroupTitleString = product.targetGroupTitleString
        } else {
            targetGroupIDString = ""
            targetGroupTitleString = ""
        }
        val superGroupIDString: String
        if (product.superGroups != null) {
            superGroupIDString = product.superGroupIDString
            superGroupTitleString = product.superGroupTitleString
        } else {
            superGroupIDString = ""
        }
        holder.productId = productID
        holder.productName = productName
        holder.screen = "SelectVelviRa"
        holder.targetTitle = targetTitleString
        holder.targetId = targetIDString
        holder.targetGroupTitle = targetGroupTitleString
        holder.targetGroupId = targetGroupIDString
        holder.superGroupTitle = superGroupTitleString
        holder.superGroupId = superGroupIDString
        return holder
    }

    private fun showBuyCourseView(product: Product, item: ReferInformationItem?) {
        // Opening the buy view removes any applied coupon, and the coupon hat is hidden below to
        // match.
        if (isCouponApplied) {
            clearAppliedCoupon()
        }
        // These lookups are force-unwrapped and require the fragment view to exist.
        view?.findViewById<View>(R.id.buy_course_include)!!.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.enroll_course_include)!!.visibility = View.GONE
        view?.findViewById<View>(R.id.buy_course_include)
            ?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE
        bindReferInformation(product, item)
        setupBuyButton(product)
    }

    // Without a coupon the view model's EMI plans and cost are shown, otherwise the product's
    private fun updatePricingItem(product: Product, isCouponApplied: Boolean) {
        // Rebuilds the first PricingAndEmiDataModel in place, at the same index. With no coupon,
        // the view model's EMI list is used; with a coupon, the product's EMIs and cost are used.
        val items: MutableList<Any> = velviRaResponse.itemList ?: ArrayList()
        val iterator = items.iterator()
        var i = 0
        while (iterator.hasNext()) {
            val currentIndex = i++
            val currentObject = iterator.next()
            if (currentObject is PricingAndEmiDataModel) {
                val emis: List<Emi>? =
                    if (!isCouponApplied) velviRaViewModel.emiList else product.emis
                val cost: Int? =
                    if (!isCouponApplied) velviRaViewModel.selectedEmiIndex else product.cost
                // If there are no plans or no value, the existing pricing item is kept unchanged.
                if (!emis.isNullOrEmpty() && cost != null) {
                    items.remove(currentObject)
                    items.add(
                        currentIndex,
                        PricingAndEmiDataModel(emis as MutableList<Emi>, cost)
                    )
                }
                // The loop stops right after the list is changed, because calling next() on this
                // iterator after remove/add on the list would throw
                // ConcurrentModificationException.
                break
            }
        }

        adapter.notifyDataSetChanged()
    }

    private fun selectEmiPlan() {
        val courseResponse = velviRaViewModel.sellingResponse?.courseResponse
        // If the user picked no plan, the first EMI plan is marked selected so that payment starts
        // with a plan.
        if (featureViewModel.selectedEmi.value == null) {
            courseResponse?.data?.product?.emis?.firstOrNull()?.isSelected = true
        }
        startPayment(courseResponse)
        // These defaults are sent when no plan is selected: amount 0.0 and one installment.
        var selectedPaymentAmount = 0.0
        var numberOf = 1
        courseResponse?.data?.product?.emis?.let {
            for (emi in it) {
                // If several plans are flagged, the last one wins. For example, a plan with 3
                // payment structures reports "Installments-3".
                if (emi.isSelected) {
                    selectedPaymentAmount = emi.totalAmount.toDouble()
                    numberOf = emi.emiPaymentStructures.size
                }
            }
        }
        sendCourseAnalytics(
            courseResponse,
            "Installments-$numberOf",
            selectedPaymentAmount,
            "Installment-1"
        )
    }

    private fun selectFullPayment() {
        val courseResponse = velviRaViewModel.sellingResponse?.courseResponse
        // Copies of the EMI plans with none of them selected
        val emis = mutableListOf<Emi>()
        // Copies are made with isSelected = false and replace the product's list, so the payment
        // carries no EMI choice.
        courseResponse?.data?.product?.emis?.forEach { emi ->
            emis.add(emi.copy(isSelected = false))
        }
        courseResponse?.data?.product?.emis = emis
        startPayment(courseResponse)
        // Falls back to 0.0 when the response or its cost is missing.
        val selectedPaymentAmount = courseResponse?.data?.product?.cost?.toDouble() ?: 0.0
        sendCourseAnalytics(courseResponse, "FullPayment", selectedPaymentAmount, "FullPayment")
    }
}
