package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.module.fragments.MutableFragmentListAdapter
import app.masterclass.LessonItemDecoration
import databinding.CourseVideoBinding
import app.referral.ShareHelper
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.setDebounceClickListener
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.lesson.CourseVideoNextActivityClicked
import com.dornerio.tbapp.resource_module.R
import app.goal.state.AppPrefs

class CourseVideoFragment : BaseFragment() {

    private val disposables = zx0.b_2()
    private var isDataReady = false
    private var subjectId: String? = null
    private var mPosition: Long = 0
    private var downloadFlag: Boolean? = null

    private var isNextDialogShown = false
    private val landscapeHeight = 0
    private var videoHeight = 640

    private val courseArgs by lazy { null }
    private var hasNotesTab = false
    private var hasPlaylist = false
    private var group_tag_name: String? = null
    private var goalDetail: String? = null
    private var sectionName: String? = null

    var isAutoPlay: Boolean = true
    private var tabPagerAdapter: MutableFragmentListAdapter? = null
    private var videoSelectFragment: VideoSelectFragment? = null
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private var nextActivitiesDialog: NextActivitiesScheduleDialogFragment? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var courseResponse: CourseResponse? = null
    private var savedBundle: Bundle? = null

    private var start_time: Long = 0
    private val bottomSheetHeight = 0

    private var classRankTabIndex = 0
    private var videoWidth = 0
    private var currentTab = 0

    private var analyticsTracker: ShareHelper? = null
    private var lessonItemDecoration: LessonItemDecoration? = null

    private lateinit var binding: CourseVideoBinding

    private var promoShown: Boolean = false
    private var videoId: String? = null
    private var courseId2: String? = null
    private var goalIdForCuriosity: String? = null
    private var downloading: Boolean = false
    private var endTime:Long=0
    private var elapsedTime:Long = 0
    private var lastProgressTime: Long = 0
    private var seekTime: Long = 0

    private var isPanelVisible = false
    private var reportDisabled = false
    var isReminderSet = false
    private var isFullScreen = false
    private var isVideoStarted = false

    companion object {
        var savedPosition: Long = 0

        fun newInstance(bundle: Bundle): CourseVideoFragment {
            val fragment = CourseVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun registerListeners() {

        // Pull-to-refresh re-requests the current video only when both the course id and video id
        // are known, then clears the report lock and reopens the course URL.
        binding.swipeRefreshLayout?.let {
            it.setOnRefreshListener {
                 retry()
            }
        }

        // Resets the player state in the view model before hiding the retry overlay, so the next
        // initial load starts from a clean player rather than the failed one.
        binding.retryLayout.retryPlayerBtn.setDebounceClickListener {
            getViewModel().retryVideo()
            binding.retryLayout?.root?.visibility = View.GONE
            launchInitialLoad()
        }

        // Opens the system date settings; this layout is shown for a device clock error, and the
        // request code 0 is the one any result handler has to match.
        binding.timeErrorLayout.dateSettingsBtn?.setDebounceClickListener {
            val intent = Intent(Settings.ACTION_DATE_SETTINGS)
            startActivityForResult(intent, 0)

        }

        // The side panel toggle does something only in landscape. A panel that is open (width
        // above zero) reloads the player, and a closed one resumes the fragment.
        binding.sidePanelToggle?.setDebounceClickListener() {
            if (isLandScape()) {
                // The width checks force-unwrap sidePanel, so this handler requires the landscape
                // layout to contain that view.
                if (binding.sidePanel?.width!! > 0) {
                    reloadPlayer()
                }else {
                    resumeFragment()
                }
                // With the download flag set, the FAB and rating are shown while the panel is open
                // or a reminder is set, and hidden otherwise. Without the flag, the rating is
                // turned off and the FAB is left as it is.
                if (isDownloadFlagSet()  &&  ((binding.sidePanel?.width!! > 0) || isReminderSet)){
                    binding.fab?.show()
                    setRatingShown(true)
                }  else {
                    updateVideoStateStatic()
                    setRatingShown(false)
                    if (isDownloadFlagSet()) {
                        if ((binding.sidePanel?.width!! <= 0) && !isReminderSet) {
                            binding.fab?.hide()
                            setRatingShown(false)
                        } else{
                            binding.fab?.show()
                            setRatingShown(true)
                        }
                    }


                }
            }
        }

        binding.collapseLayout?.collapseButton?.setOnClickListener{
            // The collapse button is ignored while shouldAutoPlay() holds.
            if (!shouldAutoPlay()) onBottomSheetCollapseClicked(it)
        }

        binding.enrollLayout.enrollButton?.setDebounceClickListener {
            (activity as CourseVideoActivity).startCourseEnrollment()
        }

        binding.actionChip?.setDebounceClickListener {
            getViewModel().onChipClicked()
        }


        binding.nextActivityLayout.nextActivityButton?.setDebounceClickListener {
            // For the "Free Demo" course type the next activity is built from local data and
            // passed on directly, and nothing happens when there is none. Every other type asks
            // the view model to fetch it.
            if (getCourseType() == "Free Demo") {
                val nextActivity = getNextActivity()
                if(nextActivity != null ) {
                    onNextActivityData(
                        NextActivityData(
                            nextActivity.type,
                            nextActivity.id,
                            nextActivity.name,
                            nextActivity.curTime,
                            nextActivity.availableFrom,
                            isSkillCourse()
                        )
                    )
                }
            } else {
                getViewModel().fetchNextActivity(getInstanceFrom(),isAutoPlay)
            }

        }
        binding.nextActivityLayout.secondaryAction?.setOnClickListener {
            this.onRetryClicked(it)
        }
        binding.headerLayout.backButton?.setOnClickListener {
            this.onBackPressed(it)
        }
        binding.bottomSheetPeek?.expandButton?.setOnClickListener {
            this.onBottomSheetExpandClicked(it)
        }

        binding.infoLayout.infoAction?.setOnClickListener {
            this.onInfoActionClicked(it)
        }

        binding.actionsLayout?.firstAction?.setDebounceClickListener {
            this.onPlayerReady()
        }



        binding.actionsLayout?.secondAction?.setDebounceClickListener {
            this.onSectionChanged()
        }

        binding.actionsLayout?.thirdAction?.setDebounceClickListener {
            this.onVideoStopped()
        }

        binding.actionsLayout?.rankAction?.setDebounceClickListener {
            // Sets the title marker before the completion handler runs, so that handler sees
            // "RankClicked".
            this.onTitleChanged("RankClicked")
            this.onVideoCompleted()
        }

        binding.fab?.setOnClickListener {
            onRefreshClicked(it)
        }

    }
    /**
     * Sets reportDisabled back to false on each retry, even when the ids are missing and no
     * request is made.
     */
    private fun retry(){
        if(courseId2!=null && videoId!=null)
            requestWatchWithSkills(courseId2!!, videoId!!)
        reportDisabled = false
        openCourseUrl()
    }

    /**
     * Loads the PiP configuration as a side effect before evaluating. The result is true only once
     * data is ready, on MIUI, and below the version threshold that isVersionAtLeast() checks.
     */
    private fun shouldAutoPlay(): Boolean {
        loadPipConfiguration()
        return isDataReady && isMiui() && !isVersionAtLeast()
    }


    private fun onSheetDismissed(view: View) {
        isPanelVisible = false
        setBottomSheetState(false)
    }

    private fun displayLoading() {
        showLoading()
    }

    /**
     * Expands the sheet first and then picks the tab. In landscape the side view is also animated
     * and the default page is reselected.
     */
    private fun onBottomSheetExpandClicked(view: View) {
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        showNotesOrDefaultTab()
        if(isLandScape()) {
            animateSideView()
            selectDefaultPage()
        }

    }

    private fun updateReminderButton() {
        // Theme value 1 selects the dark variant, which uses the white tick so it stays visible on
        // a dark background.
        val isDark = AppPrefs.getAppTheme() == 1
        if (isReminderSet) {
            binding.reminderLayout?.reminderText?.text = getString(R.string.reminder_set)
            val drawable = if (isDark) R.drawable.ic_tick_white else R.drawable.ic_tick_black
            binding.reminderLayout?.reminderText?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        } else {
            binding.reminderLayout?.reminderText?.text = getString(R.string.remind_me)
            // Clears the start drawable so a tick shown earlier does not remain when the reminder
            // is unset.
            binding.reminderLayout?.reminderText?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun onNextActivityClicked(view: View) {
        onEventMainThread(CourseVideoNextActivityClicked())
    }

    private fun showLoading() {
        // Shows the progress container and hides both the no-network and the error states, so only
        // one state is visible. Each lookup is skipped when the view is gone.
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.empty_state_error_container)?.visibility = View.GONE
    }

}
