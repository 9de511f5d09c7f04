package com.dornerio.tbapp.select.velviRa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventPayloadBuilder
import app.analytics.ViewCartAttributes
import app.analytics.events.ViewCartEvent
import app.analytics.events.ViewContentEvent
import app.course.unpurchased.CourseDemoViewModel
import app.velvira.VelviRaAdapter
import app.velvira.VelviRaViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import coupon2.CouponViewModel

class VelviRaFragment : BaseFragment(), YouTubePlayer.OnInitializedListener {

    companion object {
        /**
         * The bundle becomes the fragment's arguments, so it survives the fragment being
         * recreated.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {

            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
    private var courseResponse: CourseResponse? = null

    val velviRaViewModel by activityViewModels<VelviRaViewModel>()
    private var couponSharedViewModel: CouponViewModel? = null

    private var courseDemoViewModel: CourseDemoViewModel? = null

    lateinit var velviRaResponse: VelviRaResponse

    private lateinit var adapter: VelviRaAdapter

    private var isCouponApplied = false

    private var couponCode: String? = null

    private var isDeepLink: Boolean = false

    /**
     * courseId starts as an empty string rather than null.
     */
    private var courseId: String? = ""

    // Tab positions: 0 overview, 1 syllabus, 2 perks, 3 pricing
    private fun setupTabListener() {
        binding.topTitle?.topTitleTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> {
                        // Every matching item triggers a scroll, so when several items match, the
                        // last one in the list decides the final position. With no match, nothing
                        // scrolls and no message is shown.
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item is CalveDexCourseTitleInfo ||
                                item is VelviRaInfo
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                showMessage("OverviewClicked")
                            }
                        }
                    }
                    1 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.free_demo_modules, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus, hasViewMore = true)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                showMessage("SyllabusClicked")
                            }
                        }
                    }

                    2 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = ResourceR.string.placement_support) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_course_selling, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = ResourceR.string.become_certified)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                showMessage("PerksClicked")
                            }
                        }
                    }

                    3 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq, isSkillTab = isSkillCourse())
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                                showMessage("PricingClicked")
                            }
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // This mirrors onTabSelected so that tapping the already selected tab still brings
                // its section back into view. Any change to the header matching must be made in
                // both places.
                when (tab.position) {
                    0 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item is CalveDexCourseTitleInfo ||
                                item is VelviRaInfo
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }

                    1 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.free_demo_modules, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus, hasViewMore = true)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }

                    2 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = ResourceR.string.placement_support) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_and_about_program, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.syllabus_course_selling, hasViewMore = true) ||
                                item == VelviRaPageComponentTitleInfo(title = ResourceR.string.become_certified)
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }

                    3 -> {
                        velviRaResponse.itemList.forEachIndexed { index, item ->
                            if (item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq) ||
                                item == VelviRaPageComponentTitleInfo(title = R.string.pricing_faq, isSkillTab = isSkillCourse())
                            ) {
                                view?.findViewById<RecyclerView>(UiR.id.course_selling_rv)?.scrollToItem(index)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun trackSelectCourse(velviRaResponse: VelviRaResponse) {
        val actionName = "SelectCourse"
        val productId = velviRaResponse.courseResponse.data.product.id
        val productName = velviRaResponse.courseResponse.data.product.titles
        val viewCartAttributes = ViewCartAttributes()
        viewCartAttributes.itemId = productId
        viewCartAttributes.itemName = productName
        viewCartAttributes.action = actionName
        viewCartAttributes.screenName = AnalyticsTracker.currentScreenName()
        viewCartAttributes.quantity = 1L
        // Costs are truncated to whole units by toInt(), so for example 499.99 is reported as 499.
        viewCartAttributes.oldPrice = velviRaResponse.courseResponse.data.product.oldCost.toInt()
        viewCartAttributes.price = velviRaResponse.courseResponse.data.product.cost.toInt()
        viewCartAttributes.currency = "INR"
        // Reports a single unit of the product in INR, with the price and the old price, as a
        // SelectCourse action on the current screen.
        AnalyticsTracker.trackEvent(ViewCartEvent(viewCartAttributes), context)
    }

    private fun shareText(context: Context, title: String, body: String) {
        val mimeType = "text/plain"

        // The chooser lets the user pick the share target, and its title is the header shown above
        // the list of apps.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = mimeType
        intent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * True only when the selling response reports the course as purchased and the screen was
     * opened from a deep link; a purchased course opened any other way returns false. A missing
     * response, course, or data counts as not purchased.
     */
    private fun isCoursePurchased(): Boolean {
        return velviRaViewModel.sellingResponse?.courseResponse?.data?.isPurchased == true && isDeepLink
    }

    /**
     * Marks at most one EMI option as selected and clears every other one. Passing null, or an id
     * that matches no plan, leaves every option unselected, unless a plan itself has a null emiId,
     * which then matches a null argument.
     */
    private fun selectEmi(_id: String?) {
        velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.emis
            ?.forEach { emi ->
                emi.isSelected = (emi.emiId == _id)
            }
    }

    private fun trackProductView(velviRaResponse: VelviRaResponse) {
        val eventPayloadBuilder = EventPayloadBuilder()
        // The product id is used as the screen name, so each product is reported as its own
        // screen.
        val screenName = velviRaResponse.courseResponse.data.product.id
        eventPayloadBuilder.setScreenName(screenName)
        eventPayloadBuilder.setItems(arrayListOf(velviRaResponse))
        // The section, item and label fields fall back to empty strings when the product has no
        // super groups or no targets, so the payload never carries null for them.
        val sectionName = if (velviRaResponse.courseResponse.data.product.superGroups != null) {
            velviRaResponse.courseResponse.data.product.getSuperGroupIDString()
        } else {
            ""
        }
        val itemName = if (velviRaResponse.courseResponse.data.product.targets != null) {
            velviRaResponse.courseResponse.data.product.getTargetTitleString()
        } else {
            ""
        }
        val source = velviRaResponse.courseResponse.data.product.titles
        val action = "product"
        val label = if (velviRaResponse.courseResponse.data.product.superGroups != null) {
            velviRaResponse.courseResponse.data.product.getSuperGroupTitleString()
        } else {
            ""
        }
        val currency = "INR"
        val count = velviRaResponse.courseResponse.data.product.cost

        eventPayloadBuilder.setSectionName(sectionName)
        eventPayloadBuilder.setItemName(itemName)
        eventPayloadBuilder.setSource(source)
        eventPayloadBuilder.setAction(action)
        eventPayloadBuilder.setLabel(label)
        // The category field carries the currency code, and the count field carries the product
        // cost truncated to an integer, for example 1299.5 becomes 1299.
        eventPayloadBuilder.setCategory(currency)
        eventPayloadBuilder.setCount(count.toInt())

        // requireView() throws if the fragment has no view yet or no longer has one, so this must
        // only be called while the view exists.
        AnalyticsTracker.trackEvent(ViewContentEvent(eventPayloadBuilder), requireView().context)
    }

    private fun showCouponApplied(data: CouponData) {
        // Each lookup goes through the nullable view, so if the view is gone every update here is
        // silently skipped.
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.isVisible = true
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.text = RemoteConfigManager.instance.draveToMoreOffers()

        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.isVisible = true
        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.text = getString(ResourceR.string.offer_applied)

        view?.findViewById<TextView>(UiR.id.coupon_applied_tv)?.isVisible = true

        view?.findViewById<TextView>(UiR.id.apply_coupon_tv)?.isVisible = false
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.isVisible = true
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.setImageResource(ResourceR.drawable.ic_green_tick)

        // The referral strip is hidden once a coupon is applied, so the two offers are never shown
        // together. It is never shown again from here.
        if (view?.findViewById<View>(UiR.id.referralStripLayout)?.isVisible == true) {
            view?.findViewById<View>(UiR.id.referralStripLayout)?.isVisible = false
        }

        // The buy button is refreshed last, after the coupon views have been updated, using the
        // applied coupon data.
        updateBuyButton(data)
    }
}
