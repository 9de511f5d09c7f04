package com.dornerio.tbapp.select.velviRa

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SkillCourseVisitedEvent
import analytics.attributes.BookNowEvent
import analytics.events.SkillIndividualCourseActivityEvent
import app.course.ui.BaseCourseModule
import app.course.unpurchased.CourseDemoViewModel
import app.velvira.VelviRaAdapter
import app.velvira.VelviRaViewModel
import coupon2.CouponViewModel
import com.google.android.youtube.player.YouTubePlayer
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SkillCourseVisitedEventAttributes
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.VelviRaPageComponentTitleInfo
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.remoteConfig.VelviRaConfiguration
import com.dornerio.tbapp.models.calveDex.CalveDexCourseTitleInfo
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import com.dornerio.tbapp.ui.R

open class VelviRaFragment: BaseFragment(), YouTubePlayer.OnInitializedListener {

    private var velviRaConfiguration: VelviRaConfiguration? = null
    private var isSkillCourse = false
    val velviRaViewModel by activityViewModels<VelviRaViewModel>()
    private lateinit var courseDemoViewModel: CourseDemoViewModel
    private var couponSharedViewModel: CouponViewModel? = null
    private lateinit var adapter: VelviRaAdapter
    private var courseId: String? = null
    private var fromScreen: String? = null
    private var isCouponApplied: Boolean = false
    private var courseName: String? = null


    companion object {
        fun newInstance(bundle: Bundle): VelviRaFragment {
            return VelviRaFragment().apply {
                arguments = bundle
            }
        }
    }


    private fun trackCourseVisited(
        velviRaResponse: VelviRaResponse
    ) {
        val product = velviRaResponse.courseResponse.data.product
        val courseName = product.titles
        val courseId = product.id
        val courseValue = product.cost
        val screenUrl = AnalyticsTracker.getCurrentScreenName()
        // The screen name stored by the tracker may hold a "{courseName}" placeholder, which is
        // replaced with the product title for this event.
        val title = screenUrl.replace("{courseName}", product.titles)
        val target = if (product.targets != null) product.targetTitleString else ""
        val superGroupID = if (product.superGroups != null) product.superGroupIDString else ""
        SkillCourseVisitedEventAttributes().apply {
            screen = title
            productID = courseId
            productName = courseName
            this.target = target
            superGroupId = superGroupID
            productType = "SelectSkillCourse"
            value = courseValue
            category = fromScreen
            // The upfront cost flag is sent as the string "1" or "0".
            if (product.costUpfront) {
                costAvailable = "1"
            } else {
                costAvailable = "0"
            }

            AnalyticsTracker.track(
                SkillCourseVisitedEvent(this),
                context
            )
        }


    }


    private fun loadVideoThumbnail(url: String?) {
        view?.findViewById<AspectRatioImageView>(R.id.video_thumbnail_iv)
            ?.visibility = View.VISIBLE

        // The thumbnail view is made visible even when there is no URL; an image is loaded only
        // for a non-null URL.
        url?.run {
            ToolbarUtils.loadImage(
                requireContext(),
                view?.findViewById<AspectRatioImageView>(R.id.video_thumbnail_iv)!!,
                ToolbarUtils.thumbnailUrl(url),
                null
            )
        }
    }

    private fun trackCouponShown() {
        // A coupon is applied automatically only for skill courses that are not career programs,
        // and only the first coupon in the response is used; an empty or missing list applies
        // nothing.
        if (isSkillCourse && getVelviRaResponse().courseResponse.data.product.isCareerProgram != true) {
            if (getVelviRaResponse().coupons?.data?.coupons?.getOrNull(0)?.code != null) {
                getVelviRaResponse().coupons?.data?.coupons?.getOrNull(0)?.code?.let {
                    getCouponViewModel().applyCoupon(it, courseId, "", "course", "")
                }
            }
        }
    }

    private fun updateBuyButton(couponData: CouponData) {
        val courseDataList = getVelviRaResponse().itemList
        // Applied coupons are marked on the current item list before the adapter redraws, so the
        // rows show the coupon state from this call.
        markAppliedCoupons(courseDataList as ArrayList<*>)
        adapter.notifyDataSetChanged()
        if (velviRaViewModel.sellingResponse != null) {
            val oldCost = velviRaViewModel.sellingResponse!!.courseResponse.data.product.oldCost

            val cost: Int? = couponData.cost


            // A coupon cost of zero turns the button into the free enrolment label; a null cost
            // counts as not zero and keeps the buy label.
            view?.findViewById<View>(R.id.buy_course_include)
                ?.findViewById<TextView>(R.id.buy_course_tv)?.text =
                if (cost != 0) getString(com.dornerio.tbapp.resource_module.R.string.buy_course) else getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)

            // The dialog needs an attached context; after the fragment is detached it is skipped
            // instead of throwing in requireContext.
            if (context != null) {
                // The saving shown is the old cost minus the coupon cost, for example 999 - 499 =
                // 500; both values must be present or this throws.
                CouponAppliedSuccessfulDialog.show(requireContext(), oldCost!! - cost!!, lifecycleScope)
            }

        }
    }

    private fun trackEvent(eventName: String, event: BookNowEvent) {
        event.eventName = eventName
        event.courseName = courseName
        event.courseId = courseId
        event.courseTitle = getSpecificCourseTitle(getProduct().titles)
        AnalyticsTracker.track(
            SkillIndividualCourseActivityEvent(event),
            context
        )
    }



    private fun applyWhatsappConfig(response: VelviRaResponse) {
        velviRaConfiguration = response.velviRaConfiguration
        // A missing career program flag is treated as false.
        val isCareer = response.courseResponse.data.product.isCareerProgram ?: false

        // Career-specific configuration applies only to career programs; general configuration
        // applies to every course, and a missing configuration or flag hides both the floating
        // button and the inline button.
        if(velviRaConfiguration?.isConfigCareerProgramSpecific == true && isCareer) {
            updateFabVisibility(velviRaConfiguration?.showWhatsappFab == true)
            setLoadingVisible(velviRaConfiguration?.showWhatsappButton == true)
        } else if(velviRaConfiguration?.isConfigCareerProgramSpecific == false) {
            updateFabVisibility(velviRaConfiguration?.showWhatsappFab == true)
            setLoadingVisible(velviRaConfiguration?.showWhatsappButton == true)
        } else {
            updateFabVisibility(false)
            setLoadingVisible(false)
        }
        // The buttons are set up on every call, including when both are hidden.
        setupWhatsappButtons(response)
    }

    // Keeps the selected tab in step with the section shown at the top of the list.
    private fun attachScrollListener() {
        view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition =
                    (view?.findViewById<RecyclerView>(R.id.course_selling_rv)?.layoutManager as LinearLayoutManager).h2()

                // The first visible adapter position is matched against each header's index, so
                // the tab only moves when a section title itself is the top row; rows inside a
                // section leave the tab where it was.
                getVelviRaResponse().itemList.forEachIndexed { index, item ->
                    when (item) {
                        // These cases match by equality against freshly built title items, so a
                        // header only lines up with a tab if its string resource and flags equal
                        // one of these combinations exactly; any new header variant needs its own
                        // entry here.
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.pricing_faq
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.pricing_faq,
                            false,
                            isSkillCourse
                        ) -> {
                            // Tab index 3 is the pricing and FAQ section; tabs 2, 1 and 0 follow
                            // below in the same way, so the tab order in the layout must agree
                            // with these numbers.
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(3, 0f, true)
                            }
                        }

                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.resource_module.R.string.placement_support
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.syllabus_course_selling,
                            true
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.resource_module.R.string.become_certified
                        ) -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(2, 0f, true)
                            }
                        }

                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.syllabus_and_about_program
                        ),
                        VelviRaPageComponentTitleInfo(
                            com.dornerio.tbapp.select.R.string.free_demo_modules,
                            true
                        ) -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(1, 0f, true)
                            }
                        }

                        is CalveDexCourseTitleInfo -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(0, 0f, true)
                            }
                        }
                        is VelviRaInfo -> {
                            if (firstVisibleItemPosition == index) {
                                binding.videoContent?.tabLayout?.setScrollPosition(0, 0f, true)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun openDemoModule(moduleBundle: UnpurchasedCourseModuleListBundle) {

        val courseId = moduleBundle.courseId
        val moduleId = moduleBundle.moduleId
        val courseName = velviRaViewModel.sellingResponse?.courseResponse?.data?.product?.titles.orEmpty()
        // The module screen opens only when both IDs are present, but the page view event below is
        // sent in every case.
        if(courseId != null && moduleId != null) {
            val cytaNoNewBundle = CytaNoNewBundle(
                courseId = courseId,
                moduleId = moduleId,
                screenName = "demo_free_section",
                demoModule = "Free Demo",
                courseName = courseName,
                isModuleAvailable = moduleBundle.isModuleAvailable,
                isDeeplink = true,
                deeplinkCourseId = moduleBundle.courseId
            )

            BaseCourseModule.publishCourseModuleData(Pair(requireContext(), cytaNoNewBundle))
        }

        val bannerTextsDemo = BannerTexts()
        val bannerHeading = if (isSkillCourse) "SkillCourseEntity" else "SelectCourseEntity"
        // The caption uses the course ID held by the demo view model, not the one from the bundle,
        // and throws if that ID is null.
        val caption = if (isSkillCourse) {
            "SkillCourseEntity~${courseDemoViewModel.moduleBundle.courseId!!}~practice~demo~$moduleId"
        } else {
            "SelectCourseEntity~${courseDemoViewModel.moduleBundle.courseId!!}~practice~demo~$moduleId"
        }
        bannerTextsDemo.heading = bannerHeading
        bannerTextsDemo.caption = caption
        AnalyticsTracker.track(
            GkPageViewEvent(bannerTextsDemo),
            context
        )
    }

    private fun trackCalveDexEvent(sourceScreen: String) {
        trackEvent(sourceScreen, BookNowEvent().apply {
            this.sourceScreen = sourceScreen
            targetTitle = getProduct().targetTitleString
            targetId = getProduct().targetIDString
            targetGroupTitle = getProduct().targetGroupTitleString
            targetGroupId = getProduct().targetGroupIDString
            superGroupTitle = getProduct().superGroupTitleString
            superGroupId = getProduct().superGroupIDString
            flow = "CalveDex"
        })
    }



    /**
     * The share text is the formatted course message followed by a blank line and the app link;
     * trimIndent strips the shared leading indentation.
     */
    private fun shareCourse(context: Context, sectionTitle: String, appUrl: String) {
        val text = """
            ${context.resources.getString(com.dornerio.tbapp.resource_module.R.string.share_course_content, sectionTitle)}

            $appUrl
            """.trimIndent()

        shareText(context, "Share course", text)
    }


}
