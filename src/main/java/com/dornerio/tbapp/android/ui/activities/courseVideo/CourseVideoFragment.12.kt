package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import app.analytics.events.SelectLiveClassAttendedEvent
import app.analytics.events.SelectLiveClassWatchedLaterEvent
import app.analytics.events2.MasterclassVideoPageVisitedEvent
import videoparams.VideoPageParams
import databinding.CourseVideoBinding
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassAttendedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassWatchedLaterEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.onClick
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.stateHandling.course.response.CoursesItem
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.resource_module.R
import java.util.concurrent.TimeUnit
import vx0.m_2
import yx0.a_2
import zx0.b_2
import vx0.*

class CourseVideoFragment : BaseFragment() {

    companion object {

        /**
         * Stored in the companion, so one position is shared by every instance and outlives the
         * fragment. seekTo writes it and getPlaybackPosition reads it back.
         */
        private var savedPosition: Long = 0L

        fun getPlaybackPosition(): Long {
            return savedPosition
        }

        fun newInstance(bundle: Bundle): CourseVideoFragment {
            val fragment = CourseVideoFragment()
            fragment.arguments = bundle
            return fragment
        }

        fun seekTo(milliseconds: Long) {
            savedPosition = milliseconds
        }
    }

    private lateinit var binding: CourseVideoBinding

    private val disposables = b_2()


    private fun showResourceName(entity: Entity) {
        val resourceUrls = entity.resourceUrls
        if (!resourceUrls.isNullOrEmpty()) {
            // Takes the first name of the first group only. The outer list is checked for empty,
            // but the inner list is not.
            val resourceName = resourceUrls[0][0].name
            binding.chip?.visibility = View.VISIBLE
            binding.chip?.text = resourceName
        }
    }

    private fun skipForward() {
        viewModel.seekForward(5L)
    }


    /**
     * Fires only when the remaining whole seconds equal the current position in whole seconds.
     * Example: duration 600000 ms and endTimeMillis 30 give 570, so it triggers once the position
     * reaches 570000 ms. A null duration skips it.
     */
    private fun showNextActivityIfDue(currentPosition: Long, totalDuration: Long?) {
        totalDuration?.let { duration ->
            val remainingTime = duration / 1_000L - endTimeMillis
            if (remainingTime == currentPosition / 1_000L) {
                // message is built but not logged
                "showNextActivity $classId - $nextActivity"
                // Cleared before navigating so later code reading cachedFlag sees that the next
                // step has already been handled.
                cachedFlag = false
                // "Free Demo" courses go to nextActivity, and all others open the next class. In
                // the else branch hasAttemptedDeepLink is therefore always false.
                if(courseType=="Free Demo" ){
                    viewModel.openNextActivity(nextActivity)
                }else  viewModel.openNextClass(
                    classId, false,
                    isMasterClass = isFromMasterclass,
                    hasAttemptedDeepLink = courseType=="Free Demo"
                )
            }
        }
    }


    private fun startPlaybackTicker() {
        // Emits once per second while getIsLive() holds. Each tick is passed to setEndTime, and
        // ticks that arrive as null are ignored.
        val tickerDisposable = m_2.B(1, TimeUnit.SECONDS)
            .W { getIsLive() }
            .R(a_2.a())
            .M { tick ->

                tick?.let {
                    setEndTime(tick)
                }

            }
        // Added to disposables so the ticker can be released together with the fragment's other
        // subscriptions.
        disposables.e(tickerDisposable)
    }




    private fun getFirstTarget(): Target? {
        // Returns the first target only when its id is non-empty. A missing list, a missing first
        // element, or a null or empty id all give null.
        return if (!viewModel.moduleDetails()?.entity?.target?.getOrNull(0)?.id.isNullOrEmpty()
        ) {
            viewModel.moduleDetails()?.entity?.target?.getOrNull(0)
        } else {
            null
        }
    }


    private fun hideVideoContainer() {
            binding.headerBinding?.root?.visibility = GONE
    }

    private fun updateCourseId(courses: List<CoursesItem>?) {
        // Falls back to courseId when the list is null or empty, otherwise uses the first course's
        // id.
        courseId3 = if (!courses.isNullOrEmpty()) courses[0].id else courseId
    }



    private fun trackLiveClassAttended() {
        val eventAttributes = SelectLiveClassAttendedEventAttributes()
        videoId?.let { eventAttributes.entityID = it }
        courseId?.let { eventAttributes.productID = it }
        // toString() on a null text gives the string "null", so a missing bottomTitle still
        // produces a value here.
        eventAttributes.clickText = binding.bottomTitle?.text.toString()
        viewModel.moduleDetails()
            ?.entity?.target?.getOrNull(0)?.title?.let { eventAttributes.target = it }
        viewModel.moduleDetails()?.basicClassInfo?.titles?.let {
            eventAttributes.productName = it
            eventAttributes.screen = "Videos Module - $it"
        }
        // The type is set only when both cost and entity are present. A cost of 0 gives "Demo" for
        // a demo class and "Free" otherwise, and any other cost gives "Paid". toInt() truncates,
        // so a cost of 0.5 also counts as 0.
        viewModel.moduleDetails()?.basicClassInfo?.cost?.toInt()?.let {
            viewModel.moduleDetails()?.entity?.let { entity ->
                val isDemo = entity.isDemoClass
                eventAttributes.type = if (it == 0 && isDemo) {
                    "Demo"
                } else if (it == 0) {
                    "Free"
                } else {
                    "Paid"
                }
            }
        }
        AnalyticsTracker.track(
            SelectLiveClassAttendedEvent(
                eventAttributes,
                if (!isFromMasterclass) null else "masterclass_live_class_attended"
            ), context
        )
    }

    private fun showStatusBanner(entity: Entity) {
        // Shows the header and bottom area and hides the button row. Statuses other than the three
        // listed leave the banner area unchanged, but loading is still hidden afterwards.
        binding.bottomContainer.visibility = VISIBLE
        binding.buttonBinding.root.visibility = GONE
        binding.headerBinding?.root?.visibility = VISIBLE


        when (entity.rscInfo?.status) {
            "rescheduled" -> {
                showRescheduledBanner(entity)
            }
            "pending" -> {
                showRescheduledMessage(entity)
            }
            "cancelled" -> {
                showCancelledMessage(entity)
            }
        }

        binding.headerBinding?.let { header ->
            header.backIcon?.onClick { activity?.finish() }
        }

        hideLoading()
    }



    private var isFromMasterclass = false
    private var courseId: String? = null
    private var courseId2: String? = null
    private var subjectId: String? = null
    private var batchId2: String? = null
    private var lessonId: String? = null
    private var lessonId2: String? = null
    private var courseId3: String? = null
    private var batchId3: String? = null
    private var videoId: String? = null
    private var classId: String? = null
    private var classId2: String? = null
    private var teacherName: String? = null
    private var endTimeMillis: Long = 0L
    private var cachedFlag: Boolean? = null
    private var selectedPosition = -1

    private var contentType: String? = null
    private var courseType: String? = null
    private var nextActivity: NextActivity? = null
    private var labelPair: Pair<String, String>? = null

    private fun trackVideoEvent(isLive: Boolean) {
        val paramString =
            VideoPageParams(lessonId2, courseId2, batchId2, teacherName, subjectId, batchId3,
                "CourseVideo", getVideoStatus(isLive), lessonId)

        context?.let {
            AnalyticsTracker.track(MasterclassVideoPageVisitedEvent(paramString), it)
        }
    }

    private fun hideReleasedViews() {
        binding.bottomContainer.visibility = GONE
        binding.buttonBinding.root.visibility = GONE
        binding.footerBinding?.root?.visibility = GONE
        binding.buttonContainer?.visibility = GONE
    }


    /**
     * Builds the same attributes as trackLiveClassAttended and also sets entityName from the
     * bottom title.
     */
    private fun trackWatchedLater() {
        val eventAttributes =
            SelectLiveClassWatchedLaterEventAttributes()
        videoId?.let { eventAttributes.entityID = it }
        courseId?.let { eventAttributes.productID = it }
        eventAttributes.clickText = binding.bottomTitle?.text.toString()
        viewModel.moduleDetails()
            ?.entity?.target?.getOrNull(0)?.title?.let { eventAttributes.target = it }
        viewModel.moduleDetails()?.basicClassInfo?.titles?.let {
            eventAttributes.productName = it
            eventAttributes.screen = "Videos Module - $it"
        }
        viewModel.moduleDetails()?.basicClassInfo?.cost?.toInt()?.let {
            viewModel.moduleDetails()?.entity?.let { entity ->
                val isDemo = entity.isDemoClass
                eventAttributes.type = if (it == 0 && isDemo) {
                    "Demo"
                } else if (it == 0) {
                    "Free"
                } else {
                    "Paid"
                }
            }
        }
        eventAttributes.entityName = binding.bottomTitle?.text.toString()
        AnalyticsTracker.track(
            SelectLiveClassWatchedLaterEvent(
                eventAttributes,
                if (!isFromMasterclass) null else "masterclass_live_class_watched_later"
            ), context
        )
    }

    private fun setupGoToCourseButton() {
        binding.playerBinding?.actionButton?.text = getString(R.string.go_to_course)

        binding.playerBinding?.actionButton?.setOnClickListener {
                openCourse()
        }
    }


    private var isDemoOverlay = false

    private var isEntityLoaded = false

    private fun showNotReleased(comingSoon: Int) {
        // Marks the entity as loaded even when the demo overlay path returns early.
        isEntityLoaded = true
        // For the demo overlay, only the footer text is shown and the full bottom panel is
        // skipped.
        if (isDemoOverlay) {
            binding.buttonBinding.root.visibility = GONE
            binding.footerBinding?.root?.visibility = VISIBLE
            setOverlayText(getString(comingSoon))
            return
        }
        binding.bottomContainer.visibility = VISIBLE
        binding.buttonBinding.root.visibility = VISIBLE
        binding.bottomIcon.visibility = VISIBLE
        binding.textBinding.titleText.text = getString(R.string.class_not_released_title)
        binding.buttonBinding.messageText.text = getString(comingSoon)

        // The series button appears only for masterclass content of type "masterClassSeries" when
        // the layout provides the button. It closes the screen instead of opening the series.
        if (isFromMasterclass) {
            if (binding.buttonBinding.seriesButton != null) {
                if (contentType == "masterClassSeries") {
                    binding.buttonBinding.seriesButton?.visibility = View.VISIBLE
                    binding.buttonBinding.seriesButton?.setOnClickListener { handleCloseClick() }
                }
            }
        }
    }

    private fun installSecurityProvider(activity: Activity) {
        try {
            // Updates the platform security provider through Play Services before network use.
            ProviderInstaller.installIfNeeded(requireContext())
        } catch (e: GooglePlayServicesRepairableException) {
            // getErrorDialog returns a dialog without showing it. Request code 0 is passed to it.
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, activity, 0)
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Without Play Services, only a log line is written and execution continues with the
            // existing provider.
            Log.e("SecurityException", "Google Play Services not available.")
        }
    }


}
