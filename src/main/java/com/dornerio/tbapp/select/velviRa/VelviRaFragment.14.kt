package com.dornerio.tbapp.select.velviRa

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import booknow.BookNowEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.ViewClickedEvent
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.FeaturesImageViewedModel
import com.dornerio.tbapp.models.course.Instructor
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.EnrollNowEvent
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.select.velviRa.viewHolders.RequestACallBack2Fragment
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.video_module.ExoPlayerDialogFragment
import com.dornerio.video_module.ExoPlayerFragment
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import app.course.ui.FaqClickEvent
import app.goal.state.AppPrefs

open class VelviRaFragment : BaseFragment(), com.google.android.youtube.player.a.a {

    private var courseId: String? = null

    private var courseName: String? = null
    private var callBackRequested = false

    private lateinit var curriculum: Curriculum
    private var isSkillCourse = false
    private var requestCallBackFragment: RequestACallBack2Fragment? = null

    private var exoPlayerFragment: ExoPlayerFragment? = null

    fun openPostEnrollmentInfo() {
        val velviRaResponse = getVelviRaViewModel().response
        val product = velviRaResponse?.courseResponse?.data?.product
        val classType = product?.classProperties?.classType
        val curTime = getVelviRaViewModel().response?.courseResponse?.curTime
        // 1 before the class starts, -1 once it has started, 0 without a server time
        val isCourseLive =
            when {
                curTime == null -> 0
                // A missing classType or classFrom throws here whenever curTime is set; the
                // comparison is on the raw values, so "before the class starts" holds only if
                // curTime and classFrom share one format.
                curTime.compareTo(classType?.classFrom!!) < 0 -> 1
                else -> -1
            }

        val isCoachNotAvailable = product?.classProperties?.isCoachNotAvailable ?: false

        // Stays empty for free products and when product is null; paid products get a formatted
        // validity, "0 Day" for a zero freeProdValidity, or "1 Year" when it is absent.
        var validity = ""
        if (product?.isFree() == false) {
            validity = product.freeProdValidity?.let {
                if (it != 0L)
                    DependencyRepository.formatValidity(it, true).toString()
                else "0 Day"
            } ?: "1 Year"
        }
        // Returns before opening anything, so the current screen stays open when no product id is
        // known.
        val productId = product?.id ?: return
        PostEnrollmentInfoActivity.Factory.create(
            requireContext(),
            productId,
            product.titles,
            product.classProperties.classType.classFrom,
            if (isSkillCourse) 1 else isCourseLive,
            product.courseLogo,
            true,
            validity,
            isSkillCourse,
            isCoachNotAvailable
        )
        // Finishes the host activity only after the post-enrollment screen has been requested, so
        // the user cannot go back to the selling page.
        activity?.finish()
    }

    @Suppress("unused")
    fun onEventMainThread(faqClickEvent: FaqClickEvent) {
        sendCourseItemClickEvent(faqClickEvent.position)
    }

    @Suppress("unused")
    fun onEventMainThread(counsellingClickEvent: CounsellingClickEvent) {
        if (!isSkillCourse)
            trackCounsellingClick(counsellingClickEvent.msg)
    }

    @Suppress("unused")
    fun onEventMainThread(attr: BookNowEvent) {
        if (isSkillCourse)
            trackCalveDexEvent(attr.value)
    }


    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(_couponDetailsEvent: CouponDetailsEvent) {
        trackCouponApplied(_couponDetailsEvent)
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(event: Instructor) {
        // The screen name is compared to the literal text with the "{courseName}" placeholder, so
        // a tracker that stores the filled-in name yields "LearnCourse".
        productCategory = if (AnalyticsTracker.getCurrentScreenName() ==
                "Specific Select Course - {courseName}"
        ) {
            "SelectCourse"
        } else "LearnCourse"
        val entityId: String? = courseId
        val entityName = courseName
        val source = productCategory ?: ""
        val screenName = AnalyticsTracker.getCurrentScreenName()

        val attributes = CourseVideoScreenAttributes(
            entityId,
            entityName,
            source,
            screenName,
            courseName,
            "",
            "",
            ""
        )
        val videoId = event.videoId
        val lessonId = velviRaResponse.courseResponse.data.product.promoEntityLessonId
        // Without a video id nothing is shown and no "KnowYourTutor" event is sent; the category
        // and attributes above are still computed.
        if (videoId.isNullOrBlank().not()) {
            val videoPlayerBundle = SimpleExoBundle(
                courseId, "promotionalEntity",
                lessonId, videoId,
                attributes, true, false, true
            )
            val bundle = Bundle().apply {
                putParcelable("video_player_bundle_new", videoPlayerBundle)
            }
            // Resumes the embedded player's player, if there is one, before the dialog is shown.
            exoPlayerFragment?.getPlayer()?.onResume()
            val fragment = ExoPlayerDialogFragment.newInstance(bundle)
            fragment.show(
                (context as AppCompatActivity).supportFragmentManager,
                "ExoPlayerDialogFragment"
            )
            postSelectPageEvent("KnowYourTutor")

        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(buyCourseEvent: BuyCourseEvent) {
        applyEmisToProduct()
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(viewClickedEvent: ViewClickedEvent) {
        // A clicked item can match at most one of the two checks, and any other type is ignored.
        if (viewClickedEvent.any is BlueButtonViewType) {
            val type = viewClickedEvent.any as BlueButtonViewType
            openSubjectCurriculum(type)
            trackSelectCourse(
                "CurriculumOpened",
                type.getCta(requireContext())
            )
        }

        if (viewClickedEvent.any is SubjectFilter) {
            val subject = viewClickedEvent.any as SubjectFilter
            trackSelectCourse("CurriculumOpened", subject.name)
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {

        postSelectPageEvent(curriculumDownloadClickEvent.category)
        // Stored before loadEnrollmentSets and the callback dialog, which both run on the clicked
        // curriculum and course name.
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName
        loadEnrollmentSets()
        // The PDF is sent straight away only once the mobile number is verified or a callback was
        // requested; otherwise the callback dialog comes first.
        if (AppPrefs.isMobileVerifiedSet() || callBackRequested)
            requestPdf(curriculumDownloadClickEvent.pdfType)
        else {
            // The dialog is built once and reused, so later clicks keep the curriculum and course
            // name of the first click.
            if (requestCallBackFragment == null) {
                requestCallBackFragment =
                    RequestACallBack2Fragment.newInstance(
                        curriculum,
                        courseId,
                        courseName,
                        isSkillCourse
                    )
            }
            requestCallBackFragment?.let { fragment ->
                if (!fragment.isAdded)
                    fragment.show(
                        childFragmentManager,
                        "RequestACallBack2DialogFragment"
                    )
            }
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    fun onEventMainThread(feature: FeaturesImageViewedModel) {
        trackFeatureImageViewed(
            feature.viewCount.toString(),
            feature.position.toString()
        )
    }

    private fun handleError(throwable: Throwable) {
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun clearState() {
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    private fun resetState() {
    }

    @Suppress("unused")
    fun onEventMainThread(enrollNowEvent: EnrollNowEvent) {
    }

    override fun v0(
        provider: com.google.android.youtube.player.a.b?,
        result: si.b?
    ) {
    }

    companion object {
        /**
         * The bundle becomes the fragment arguments as given, so it survives recreation of the
         * fragment.
         */
        fun newInstance(bundle: Bundle): VelviRaFragment {
            return VelviRaFragment().apply {
                arguments = bundle
            }
        }
    }
}
