package com.dornerio.tbapp.select.velviRa

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ViewItemEvent
import app.analytics.events.ViewItemListEvent
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.ui.R
import coupon2.CouponViewModel
import app.course.unpurchased.CourseDemoViewModel
import app.velvira.VelviRaAdapter
import app.velvira.VelviRaItemDecoration
import eventattributes.CourseEventAttributes
import app.analytics.TimedEventAttributes
import app.analytics.ViewItemListEventAttributes

class VelviRaFragment : BaseFragment(), YouTubePlayer.OnInitializedListener {

    private lateinit var couponSharedViewModel: CouponViewModel
    private var courseResponse: CourseResponse? = null
    private var couponCode: String? = null
    private lateinit var adapter: VelviRaAdapter
    private lateinit var courseDemoViewModel: CourseDemoViewModel
    lateinit var product: Product

    /**
     * This is read once, when the fragment is constructed, and later passed to startCountdown in
     * init().
     */
    private var duration = RemoteConfigManager.getInstance().selectPageLongDuration()
    private var courseEventAttributes: CourseEventAttributes? = null
    private var isSkillCourse: Boolean = false
    private var fromScreen: String? = null
    private var courseId: String? = null
    private var courseName: String? = null
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null

    companion object {
        /**
         * The values travel as fragment arguments, so the system keeps them when it recreates the
         * fragment.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Location of the calling method as "SimpleClassName.method():line"
    private fun getFileLineNo(): String {
        // Index 2 is the caller: 0 is getStackTrace itself and 1 is this method. A call from
        // init() on line 50 yields "VelviRaFragment.init():50".
        val fullClassName = Thread.currentThread().stackTrace[2].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        return className + "." + Thread.currentThread().stackTrace[2].methodName + "():" +
            Thread.currentThread().stackTrace[2].lineNumber
    }

    /**
     * The order matters. Arguments must be read before initCourse(courseId) runs. The view models
     * must exist before initAdapter, which passes couponSharedViewModel and courseDemoViewModel,
     * both lateinit. The layout manager is set before the adapter is attached.
     */
    private fun init() {
        hideProgressView()
        registerListeners()
        readFragmentArguments()
        initViewModels()
        initViewModelObservers()
        velviRaViewModel.initCourse(courseId)
        initRV()
        initViewModel5()
        initAdapter()
        initNetworkContainer()
        loadEnrollmentSets()
        startCountdown(duration)
    }

    // Hides the tabs whose sections are missing from the page
    private fun hideTabsForTitles(titlesList: List<Any>) {
        // Tab 2 is hidden only for a skill course that has neither a placement support section nor
        // a become certified section.
        if ((titlesList.contains(VelviRaPageComponentTitleInfo(
                com.dornerio.tbapp.resource_module.R.string.placement_support
            )).not() && (titlesList.contains(
                VelviRaPageComponentTitleInfo(
                    com.dornerio.tbapp.resource_module.R.string.become_certified
                )
            ).not())) && isSkillCourse
        ) {
            (binding.dcp?.tabLayout?.getTabAt(2)?.view as LinearLayout).visibility = View.GONE
        }

        // For skill courses, tab 3 depends on the one-argument pricing FAQ title.
        if (titlesList.contains(
                VelviRaPageComponentTitleInfo(
                    com.dornerio.tbapp.select.R.string.pricing_faq
                )
            ).not() && isSkillCourse
        ) {
            (binding.dcp?.tabLayout?.getTabAt(3)?.view as LinearLayout).visibility = View.GONE
        }

        // Non-skill courses are matched against the three-argument form of the pricing FAQ title,
        // so the extra fields take part in the contains check.
        if (titlesList.contains(
                VelviRaPageComponentTitleInfo(
                    com.dornerio.tbapp.select.R.string.pricing_faq,
                    false,
                    isSkillCourse
                )
            ).not() && isSkillCourse.not()
        ) {
            (binding.dcp?.tabLayout?.getTabAt(3)?.view as LinearLayout).visibility = View.GONE
        }

    }

    private fun openEnrollDialog(fentryText: String?) {
        sendCurriculumEvent(velviRaResponse, fentryText)
        if (isSkillCourse) {
            trackCalveDexEvent("EnrollNowClicked")
        }
        var bundle = Bundle()
        val courseResponse = velviRaViewModel.latestResponse()
        bundle.putParcelable("courseResponse", courseResponse?.courseResponse)
        bundle.putString("pre_filled_coupon_code", couponCode)
        bundle.putBoolean("isSkilledCourse", isSkillCourse)
        bundle.putBoolean("isCareerProgram", isCareerProgram())
        bundle.putString("from_screen", fromScreen)
        // The dialog is built once and reused. Its arguments come from the bundle of the first
        // call.
        if (enrollDialogFragment == null)
            enrollDialogFragment = VelviRaEnrollDialogFragment.newInstance(bundle)
        // The isAdded check keeps a second tap from showing the same dialog twice while it is
        // already on screen.
        if (enrollDialogFragment != null && !enrollDialogFragment!!.isAdded)
            enrollDialogFragment?.show(childFragmentManager, "VelviRaEnrollDialogFragment")
    }

    private fun trackSelectCourse2(velviRaResponse: VelviRaResponse) {
        val timedEventAttributes = TimedEventAttributes()
        val product = velviRaResponse.courseResponse.data.product
        timedEventAttributes.screenName = product.id
        timedEventAttributes.userId = product.titles
        timedEventAttributes.sessionId = "SelectCourse"
        timedEventAttributes.source = AnalyticsTracker.currentScreenName()
        timedEventAttributes.timestamp = 1
        timedEventAttributes.durationSeconds = product.oldCost
        timedEventAttributes.valueAmount = product.cost
        timedEventAttributes.eventName = "INR"
        AnalyticsTracker.trackEvent(ViewItemEvent(timedEventAttributes), context)
    }

    private fun hideAppliedCouponViews() {
        getView()?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.GONE
        val buyCourseInfoTop = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(R.id.buy_course_info_hat_include)
        val params = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(com.dornerio.tbapp.select.R.id.include16).layoutParams as RelativeLayout.LayoutParams
        // Anchors include16 to the info hat, because the coupon-applied hat above is now gone.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, buyCourseInfoTop.id)
        getView()?.findViewById<TextView>(R.id.more_offer_tv)?.visibility = View.VISIBLE
        getView()?.findViewById<TextView>(R.id.more_offer_tv)?.text =
            RemoteConfigManager.getInstance().getDraveToViewOffers()
        getView()?.findViewById<TextView>(R.id.coupon_code_tv)?.visibility = View.VISIBLE
        getView()?.findViewById<TextView>(R.id.coupon_code_tv)?.text =
            RemoteConfigManager.getInstance().getDraveToText()
        getView()?.findViewById<TextView>(R.id.coupon_applied_tv)?.visibility = View.GONE
        // The isInitialized guard is needed because product is lateinit. Apply coupon is hidden
        // only for a skill course that is free and costs 0.
        if (this::product.isInitialized && isSkillCourse && product.cost == 0 && product.isFree) {
            getView()?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.GONE
        } else {
            getView()?.findViewById<TextView>(R.id.apply_coupon_tv)?.visibility = View.VISIBLE
        }
        getView()?.findViewById<ImageView>(R.id.tick_iv)?.visibility = View.VISIBLE
        getView()?.findViewById<ImageView>(R.id.tick_iv)?.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_offer_tag)
        if (courseResponse?.data?.referInformationItem
                ?.let {  } != null) {
            getView()?.findViewById<View>(R.id.referralStripLayout)?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears both empty states and the spinner, then shows the list.
     */
    private fun hideLoading() {
        getView()?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        getView()?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility =
            View.GONE
        getView()?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)?.visibility = View.VISIBLE
    }

    /**
     * The loading view and the content view are kept mutually exclusive: exactly one is visible.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.bottomLayout.loadingView.visibility = View.VISIBLE
            binding.bottomLayout.contentView.visibility = View.GONE
        } else {
            binding.bottomLayout.loadingView.visibility = View.GONE
            binding.bottomLayout.contentView.visibility = View.VISIBLE
        }
    }

    private fun clearEmiSelections(mode: String) {
        // Resets every EMI option on the latest response, so that no earlier choice stays marked
        // as selected.
        val item = velviRaViewModel.latestResponse()
        item?.courseResponse?.data?.product?.emis?.forEach {
            it.selected = false
        }
    }

    private fun trackItemView(velviRaResponse: Any) {
        val viewItemListEventAttributes = ViewItemListEventAttributes()
        val list: MutableList<Any> = ArrayList()
        // The response is sent as the only item of the list.
        list.add(velviRaResponse)
        viewItemListEventAttributes.items = list
        viewItemListEventAttributes.screenName = AnalyticsTracker.currentScreenName()
        AnalyticsTracker.trackEvent(ViewItemListEvent(viewItemListEventAttributes), context)
    }

    private fun showCouponAppliedViews(product: Product) {
        val buyCourseTop = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(R.id.coupon_applied_hat_include)
        getView()?.findViewById<View>(R.id.buy_course_include)?.findViewById<View>(R.id.coupon_applied_hat_include)?.visibility = View.VISIBLE
        val params = getView()?.findViewById<View>(R.id.buy_course_include)!!.findViewById<View>(com.dornerio.tbapp.select.R.id.include16).layoutParams as RelativeLayout.LayoutParams
        // Re-anchors include16 under the now-visible coupon-applied hat. This is the reverse of
        // hideAppliedCouponViews.
        params.addRule(RelativeLayout.ALIGN_BOTTOM, buyCourseTop.id)

        val success = getView()?.findViewById<View?>(R.id.buy_course_include)!!
            .findViewById<TextView>(R.id.success_tv)
        success.visibility = View.VISIBLE
        val string = getString(com.dornerio.tbapp.resource_module.R.string.claim_coupon_success)
        // The saving is oldCost minus cost. For example, 1000 and 799 put "201" in place of
        // {amount}.
        val s1: String =
            string.replace("{amount}", (product.oldCost - product.cost).toString() + "")
        val span = SpannableString(s1)
        // Bold from the rupee sign to the end
        val rupeeIndex = s1.indexOf("\u20b9")
        // Everything from the rupee sign to the end of the text is bolded, so the amount stands
        // out.
        span.setSpan(StyleSpan(Typeface.BOLD), rupeeIndex, span.length, 0)
        success.text = span
    }

    private fun initAdapter() {
        // The argument order must match the VelviRaAdapter constructor.
        adapter = VelviRaAdapter(
            requireContext(),
            requireActivity().supportFragmentManager,
            courseDemoViewModel,
            getTitleOrDefault(""),
            couponManager,
            couponSharedViewModel,
            lifecycle,
            courseEventAttributes,
            parentFragmentManager,
            isSkillCourse,
            emiAccessViewModel,
            courseId,
            courseName
        )
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)?.adapter = adapter
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)
            ?.addItemDecoration(VelviRaItemDecoration())
    }

    private fun initNetworkContainer() {
        // Both the no-network and error retry buttons refetch the same courseId that init()
        // loaded.
        getView()?.findViewById<View>(R.id.empty_state_no_network_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                velviRaViewModel.initCourse(courseId)
            }
        getView()?.findViewById<View>(R.id.empty_state_error_container)
            ?.findViewById<TextView>(com.dornerio.tbapp.base_question.R.id.retry)
            ?.setOnClickListener {
                velviRaViewModel.initCourse(courseId)
            }
    }

    private fun initRV() {
        getView()?.findViewById<RecyclerView>(R.id.course_selling_rv)?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }

}
