package com.dornerio.tbapp.select.velviRa

import app.velvira.VelviRaAdapter
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import app.analytics.BannerTexts
import app.analytics.BillingAddress
import app.analytics.LiveLearnCourseInfo
import attributes.SectionalSummaryViewHolder
import busevents.BookNowEvent
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.AspectRatioImageView
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.CounsellingClickEvent
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.select.velviRa.enrollNowPopUp.EnrollNowBottomSheet
import com.dornerio.tbapp.select.velviRa.viewHolders.RequestACallBack2Fragment
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity
import events.CourseItemClickEvent
import events.CourseViewEvent
import app.analytics.events.GkPageViewEvent
import app.analytics.events.LearnCourseEnrollNowEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectScreenClickEvent
import events.TargetViewEvent
import java.util.ArrayList
import app.goal.state.AppPrefs
import app.course.unpurchased.CourseDemoViewModel
import app.velvira.VelviRaViewModel

class VelviRaFragment : BaseFragment(),
    com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {

    private var videoPlayer: YouTubePlayer? = null

    private var isSkillCourse = false

    private var adapter: VelviRaAdapter? = null

    lateinit var velviRaResponse: VelviRaResponse
    private var courseResponse: CourseResponse? = null

    private var couponCode: String? = null
    private var courseId: String? = null
    private var courseName: String? = null
    private var fromScreen: String? = null
    private var callBackRequested = false
    private var items = ArrayList<Any>()
    private val velviRaViewModel: VelviRaViewModel by activityViewModels()
    private var courseDemoViewModel: CourseDemoViewModel? = null

    companion object {
        fun newInstance(bundle: Bundle): VelviRaFragment {
            val fragment = VelviRaFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun sendCurriculumEvent(
        response: VelviRaResponse,
        name: String?
    ) {
        val product = response.courseResponse.data.product
        AnalyticsTracker.trackScreenEvent(ScreenViewEvent(this.getSpecificCourseTitle(product.titles)), context)

        val event = LiveLearnCourseInfo()
        event.batchId = product.titles
        event.batchName = product.id
        // cost and oldCost are truncated to Int when copied into the position and count fields.
        event.position = (product.cost).toInt()
        if (product.isSkillCourse) {
            event.examCode = "SelectSkillCourse"
        } else event.examCode = "SelectCourse"
        event.count = (product.oldCost).toInt()
        // A course is reported as ready, meaning free, only when its cost is exactly zero.
        event.ready = product.cost == 0
        event.liveLearnCourseStartDate = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        event.liveLearnCourseEndDate = AppUtils.parseServerTime(product.classProperties.classType.classTill)
        // The "{courseName}" placeholder in the current screen name is replaced with the product
        // title.
        event.subject = AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)
        event.attemptCount = (if (response.courseResponse.data.product.classProperties.classType.courseDuration != null) {
            // courseDuration is divided by 1,000,000,000 and then by 86,400, so it is read as
            // nanoseconds and turned into whole days; 172,800,000,000,000 gives 2. Integer
            // division truncates, so anything under one day becomes 0.
            response.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / (60 * 60 * 24)
        } else {
            0
        }).toInt().let {
            // A zero or negative day count, including a missing duration, falls back to the
            // rounded-up span between the parsed end and start dates, so a course with only dates
            // still reports a length.
            if (it <= 0) {
                DateUtils2.daysBetweenRoundedUp(
                    event.liveLearnCourseEndDate,
                    event.liveLearnCourseStartDate
                )
            } else {
                it
            }
        }

        event.ownerName = name
        event.label = "CourseCurriculum"
        event.liveEnabled = true
        // Target, target group and super group strings are read only when the matching list is
        // non-null; otherwise empty strings are sent, so the event fields are never null.
        if (product.targets != null) {
            event.groupName = product.targetIDString
            event.sessionName = product.targetTitleString
        } else {
            event.groupName = ""
            event.sessionName = ""
        }
        if (product.targetGroups != null) {
            event.subjectLabel = product.targetGroupIDString
            event.teacherName = product.targetGroupTitleString
        } else {
            event.subjectLabel = ""
            event.teacherName = ""
        }
        if (product.superGroups != null) {
            event.note = product.superGroupIDString
            event.tagLine = product.superGroupTitleString
        } else {
            event.note = ""
            event.tagLine = ""
        }

        // costUpfront is sent as the string "1" or "0".
        if (product.costUpfront)
            event.extraInfo = "1"
        else
            event.extraInfo = "0"

        AnalyticsTracker.trackEvent(LearnCourseEnrollNowEvent(event), context)
    }

    /*Sets up the behavior of start demo button present on course enroll fragment*/
    private fun setupStartDemoButton() {
        val includeView: View? = view?.findViewById(com.dornerio.tbapp.ui.R.id.enroll_course_include)
        val startDemoButton: Button? = includeView?.findViewById(com.dornerio.tbapp.ui.R.id.start_demo_bt)
        val curriculum = courseResponse?.data?.product?.classProperties?.curriculum
        // Showing the download action needs a non-blank curriculum URL and the remote free-demo
        // flag switched off; if either fails, the button offers a demo or a call instead.
        val isDownloadCurriculum = curriculum?.url?.let { str ->
                !str.isBlank()
            } == true && !RemoteConfigManager.getInstance().showFreeDemoBtn

        // The phone icon is set only when the button will read "talk to expert", that is a skill
        // course without the download action.
        if (!isDownloadCurriculum && isSkillCourse && startDemoButton != null) {
            startDemoButton.setCompoundDrawablesWithIntrinsicBounds(
                com.dornerio.tbapp.resource_module.R.drawable.ic_blue_phone_18dp, 0, 0, 0
            )
        }
        startDemoButton?.text = if (isDownloadCurriculum) {
            if (isSkillCourse) getString(com.dornerio.tbapp.select.R.string.download_curriculum) else getString(com.dornerio.tbapp.select.R.string.download_course_curriculum)
        } else {
            if (isSkillCourse) getString(com.dornerio.tbapp.resource_module.R.string.talk_to_expert) else getString(com.dornerio.tbapp.select.R.string.start_demo_now)
        }

        startDemoButton?.setOnClickListener {
            if (isDownloadCurriculum) {
                onEventMainThread(
                    CurriculumDownloadClickEvent(
                        curriculum!!,
                        courseId,
                        courseName,
                        "CurriculumDownloaded - Bottom"
                    )
                )
                postDownloadCurriculumEvent("SelectCourse", startDemoButton.text.toString())
            } else {
                if(isSkillCourse){
                    // The questionnaire is shown unless remote config turns it off, the product is
                    // explicitly marked as not a career program, or the form page was already
                    // visited; a null isCareerProgram counts as a career program.
                    val shouldShowQuestionnaire = RemoteConfigManager.getInstance().showSkillQuestionnaireForm != false &&
                            (product.isCareerProgram == null || product.isCareerProgram == true) &&
                            AppPrefs.courseFormPageVisited != 1

                    if(shouldShowQuestionnaire) {
                        EnrollNowBottomSheet
                            .newInstance(
                                product.id,
                                product.titles,
                                source = "talk_to_expert"
                            )
                            .show(parentFragmentManager, EnrollNowBottomSheet.tag)

                        // The intro video is paused so it does not keep playing under the bottom
                        // sheet.
                        videoPlayer?.pause()
                    } else {
                        val requestACallBack2Dialog= RequestACallBack2Fragment.newInstance(
                            curriculum, courseId, courseName, isSkillCourse
                        )
                        // The callback dialog is shown only while a fragment manager is available;
                        // the events below are posted either way.
                        fragmentManager?.let {
                            requestACallBack2Dialog.show(it, "RequestACallBack2DialogFragment")
                        }
                        tw0.c_2.b().j(BookNowEvent(label = "BookNowClicked"))
                        val actionGk=buildDemoEvent(
                            courseId, courseName, "SelectCourseInternal",
                            "TalkToExpert"
                        )
                        AnalyticsTracker.trackEvent(SelectScreenClickEvent(actionGk), requireActivity())
                        tw0.c_2.b()
                            .j(CounsellingClickEvent("TalkToExpert"))

                        tw0.c_2.b()
                            .j(SelectExploreEvent("Counselling", "TalkToExpert"))

                        postLeadAction("request_callback")
                    }
                }  else {
                    postDownloadCurriculumEvent("SkillCourse", startDemoButton.text.toString())
                    trackCalveDexEvent("StartFreeDemoClicked")
                    context?.let { context ->
                        SelectCourseCurriculumActivity.start(
                            context,
                            courseId,
                            0,
                            courseName,
                            isSkillCourse,
                            couponCode = couponCode
                        )
                    }
                }
            }
        }
    }

    private fun setupIntroVideo(
        product: Product
    ) {
        // The player view is added as a lifecycle observer before any other setup, and the
        // non-null assertion fails if the view is not laid out yet.
        lifecycle.addObserver(view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)!!)
        val introVideoUrl = product.classInfo.introVideoUrl
        // Without an intro video the player is hidden and the course logo is shown as a thumbnail
        // instead.
        if (introVideoUrl.isNullOrEmpty()) {
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.visibility = View.GONE
            loadVideoThumbnail(
                velviRaResponse.courseResponse.data.product.courseLogo
            )
        } else {
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.visibility = View.VISIBLE
            view?.findViewById<AspectRatioImageView>(com.dornerio.tbapp.ui.R.id.video_thumbnail_iv)?.visibility = View.GONE
            // The ID is taken as the text after "/watch?v="; a URL without that marker has no
            // element at index 1 and throws, and any extra query parameters stay attached to the
            // ID.
            val videoId =
                introVideoUrl.split("/watch?v=")[1]
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)?.initialize(
                { player ->
                    player.addListener(PlayerReadyListener(this, player, videoId))
                    setupFullScreenListener(player)
                },
                true
            )
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)!!.playerUIController.showFullscreenButton(
                false
            )
            view?.findViewById<YouTubePlayerView>(com.dornerio.tbapp.ui.R.id.youTubePlayerView)!!.playerUIController.showYouTubeButton(
                false
            )
        }
    }

    private fun sendSelectVelviRaEvent(response: VelviRaResponse) {
        val bannerTexts = BannerTexts().apply {
            heading = "SelectVelviRa"
            // The caption joins the fixed heading and the product id with "~", for example
            // "SelectVelviRa~abc".
            caption = "SelectVelviRa~${response.courseResponse.data.product.id}"
        }
        AnalyticsTracker.trackEvent(GkPageViewEvent(bannerTexts), context)
    }

    private fun sendTargetViewEvent() {
        val targetEvent = BillingAddress()

        targetEvent.region = this.courseName
        targetEvent.addressLine2 = this.courseId
        targetEvent.postalCode = AnalyticsTracker.getCurrentScreenName().replace(
            "{courseName}", this.product.titles
        )

        if (getCourseResponseData().product.isSkillCourse) {
            targetEvent.countryCode = "SelectSkillCourse"
        } else targetEvent.countryCode = "SelectCourse"

        // target is reassigned here and in sendCourseItemClickEvent, so it holds whichever event
        // was sent last.
        this.target = if (getCourseResponseData().product.targets != null)
            getCourseResponseData().product.targetTitleString
        else ""

        targetEvent.street = this.target
        // The city field gets an empty string when targetIDString is null.
        targetEvent.city =
            if (getCourseResponseData().product.targetIDString != null)
                getCourseResponseData().product.targetIDString
            else ""
        AnalyticsTracker.trackEvent(TargetViewEvent(targetEvent), context)
    }
    private fun sendCourseItemClickEvent(position: Int) {
        val eventData = SectionalSummaryViewHolder()
        eventData.position = position
        eventData.courseId = this.courseId
        eventData.courseName = this.courseName
        eventData.screenName = AnalyticsTracker.getCurrentScreenName()
        eventData.source = "SelectCourse"

        if (getCourseResponseData().product.targets != null) {
            this.target = getCourseResponseData().product.targetTitleString
        } else this.target = ""

        eventData.target = this.target
        AnalyticsTracker.trackEvent(CourseItemClickEvent(eventData), context)
    }

    private fun sendCourseViewEvent(
        velviRaResponse: VelviRaResponse
    ) {
        val product = velviRaResponse.courseResponse.data.product
        AnalyticsTracker.trackScreenEvent(ScreenViewEvent(this.getSpecificCourseTitle(product.titles)), context)
        val courseId = product.id
        val productValue = product.cost
        // Skill courses are reported with the source "CalveDex" and a label built from a fixed
        // template; other courses reuse the current screen name with the title put in.
        val source = if (isSkillCourse) "CalveDex" else "SelectCourse"
        val isFree = product.cost == 0
        val liveLearnCourseStartDate = AppUtils.parseServerTime(product.classProperties.classType.classFrom)
        val liveLearnCourseEndDate = AppUtils.parseServerTime(product.classProperties.classType.classTill)

        // The final false argument makes the replacement case-sensitive.
        val label = if (isSkillCourse)
            "Specific Skill Course - {courseName}".replace(
                "{courseName}",
                product.titles,
                false
            )
        else
            AnalyticsTracker.getCurrentScreenName().replace("{courseName}", product.titles)

        val duration =
            (if (velviRaResponse.courseResponse.data.product.classProperties.classType.courseDuration != null) {
                // The same nanoseconds-to-days conversion as in sendCurriculumEvent,
                // 172,800,000,000,000 gives 2; keep the two in step so both events report the same
                // duration.
                velviRaResponse.courseResponse.data.product.classProperties.classType.courseDuration / 1000000000 / (60 * 60 * 24)
            } else {
                0
            }).toInt().let {
                // A count of zero or less falls back to the rounded-up day span between start and
                // end, as in the curriculum event.
                if (it <= 0) {
                    DateUtils2.daysBetweenRoundedUp(
                        liveLearnCourseEndDate,
                        liveLearnCourseStartDate
                    )
                } else it
            }

        val targetIdString: String
        val targetTitleString: String
        if (product.targets != null) {
            targetIdString = product.targetIDString
            targetTitleString = product.targetTitleString
        } else {
            targetIdString = ""
            targetTitleString = ""
        }

        val targetGroupIdString: String
        val targetGroupTitleString: String
        if (product.targetGroups != null) {
            targetGroupIdString = product.targetGroupIDString
            targetGroupTitleString = product.targetGroupTitleString
        } else {
            targetGroupIdString = ""
            targetGroupTitleString = ""
        }

        val superGroupIdString: String
        val superGroupTitleString: String
        if (product.superGroups != null) {
            superGroupIdString = product.superGroupIDString
            superGroupTitleString = product.superGroupTitleString
        } else {
            superGroupIdString = ""
            superGroupTitleString = ""
        }

        AnalyticsTracker.trackEvent(
            CourseViewEvent(
                courseName = product.titles,
                courseId = courseId,
                source = source,
                label = label,
                isFree = isFree,
                mrp = productValue.toInt(),
                duration = duration,
                startTime = liveLearnCourseStartDate,
                endTime = liveLearnCourseEndDate,
                targetTitle = targetTitleString,
                targetStringId = targetIdString,
                targetGroupTitle = targetGroupTitleString,
                targetGroupStringId = targetGroupIdString,
                superGroupTitle = superGroupTitleString,
                superGroupStringId = superGroupIdString,
                fromScreen = fromScreen
            ), context
        )
    }
}
