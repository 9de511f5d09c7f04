package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.pdfNotes.PdfNotesDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.network.NetworkUtils
import com.jaltetia.liveclasspolling.ui.fragments.leaderboard.ClassLeaderBoardFragment
import app.databinding5.TabbedContentBinding
import leads.EventTracker
import leads.LeadEvents
import kotlinx.coroutines.launch
import app.masterclass.schedule.MasterclassScheduleHelper
import time.CurrentTime

class CourseVideoFragment : BaseFragment() {

    private var savedState: Bundle? = null
    private var isMasterClass = false
    private var isCoding: Boolean = false
    private var nextActivity: NextActivity? = null
    private var networkBalloon: Balloon? = null

    private lateinit var binding: TabbedContentBinding
    private var courseId5: String? = null
    private var goalId: String? = null
    private var courseId6: String? = null
    private var isGoalSubs: Boolean = false
    private var isSkillCourse: Boolean = false
    private var subjectId: String? = null
    private var classId2: String? = null
    private var classId: String? = null
    private var teacherName: String? = null
    private var batchId: String? = null
    private var isDemo: Boolean = false
    private var isCareerProgram: Boolean = false
    private var batchId3: String? = null
    private var batchId5: String? = null
    private var courseId: String? = null
    private var videoSelectFragment: VideoSelectFragment? = null
    private var bottomSheetBehavior3: BottomSheetBehavior<ConstraintLayout>? = null
    private var isNextSheetVisible = false
    private var pdfNotesDialog: PdfNotesDialogFragment? = null

    private var entityId: String? = null
    private var courseId2: String? = null
    private var nextActivitiesDialog: NextActivitiesScheduleDialogFragment? = null
    private var videoId: String? = null
    private var lessonId2: String? = null
    private var courseType: String? = null
    private var tooltipBalloon: Balloon? = null
    private var isAutoPlay3 = false

    private var batchId6: String? = null

    private var contentType: String? = null
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private var courseSlug: String? = null

    /**
     * These are placeholder dimensions, used until real video dimensions are known. For example,
     * 360 by 640 gives a portrait player size.
     */
    private var videoWidth = 360
    private var videoHeight = 640

    private fun showNetworkBalloon() {
        context?.let {
            networkBalloon = Balloon.Builder(it)
                .h1(Int.MIN_VALUE)
                .x1(Int.MIN_VALUE)
                .t1(getString(com.dornerio.tbapp.R.string.your_network_is_unstable_lower_your_video_quality_for_a_better_experience))
                .b1(com.dornerio.tbapp.R.color.grey90)
                .u1(com.dornerio.tbapp.R.color.white)
                .d1(8f)
                .m1(8)
                .w1(12f)
                .W0(0.72f)
                .U0(zq.a_2.BOTTOM)
                .Y0(10)
                .Z0(2500)
                .c1(zq.n.FADE)
                .j1(viewLifecycleOwner)
                .a()
        }
    }

    private fun trackVideoComplete(isComplete: Boolean) {
        if (isComplete) {
            // Progress is reported only for autoplayed videos. The class path also needs
            // courseId5, and when it is null nothing is sent.
            if (isAutoPlay3 && !isMasterClass) videoId?.let {
                courseId5?.let { it1 ->
                    getViewModel().trackVideoProgress(
                        lessonId2, it,
                        it1, "complete", "class"
                    )
                }
            }
            else if (isAutoPlay3 && isMasterClass) videoId?.let {
                getViewModel().trackVideoProgress(
                    lessonId2,
                    it,
                    batchId3,
                    "complete",
                    contentType
                )
            }
        }
    }

    private fun updateBuyButton(product: Product) {
        // Any nonzero cost, including a negative one, shows the buy label. Only exactly zero shows
        // the free-enrolment label.
        if (product.cost != 0)
            binding.playerBinding?.buttonText?.text = getString(com.dornerio.tbapp.resource_module.R.string.buy_course)
        else
            binding.playerBinding?.buttonText?.text = getString(com.dornerio.tbapp.resource_module.R.string.enroll_for_free)
        // Both labels lead to the same payment flow.
        binding.playerBinding?.buttonText?.setOnClickListener {
            startCoursePayment()
        }
    }

    private fun onPdfNotesClicked(view: View) {
        // Without a fragment manager, neither the dialog nor the event is produced.
        val fm = fragmentManager ?: return
        pdfNotesDialog = PdfNotesDialogFragment.newInstance()
        pdfNotesDialog?.show(fm, "PdfNotesDialogFragment")

        // The lead event is only sent for demo-eligible users. A missing videoId is sent as an
        // empty product id.
        if (isDemoClassEligible()) {
            val prodType: String =
                if (isCareerProgram) "career_program" else "mini_course"
            EventTracker.track(LeadEvents.PostLeadEvent(PostLeadBody().apply {
                setAction("pdf_downloaded")
                setProdId(videoId ?: "")
                setProdType(prodType)
                setType("CalveDex")
                setOn("")
            }))
        }
    }

    private fun hideOverlays(view: View) {
        binding.toolbarBinding?.shadowTop
            ?.visibility = View.GONE

        binding.toolbarBinding?.shadowBottom
            ?.visibility = View.GONE
    }

    private fun launchSyncCoroutine(defaultVideoDone: Boolean) {
        val coroutine = SyncCoroutine(defaultVideoDone, this)
        // The coroutine runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
        // is destroyed.
        lifecycleScope.launch(block = coroutine)
    }

    private fun onSaveClicked(view: View) {
        val saveEntityRequest = SaveVideoEntityRequest().apply {
            // A missing video id is sent as an empty string, while the other fields may stay null.
            videoId = this@CourseVideoFragment.videoId ?: ""
            lid = lessonId2
            pid = batchId3
            pType = contentType
        }
        // The button's selected state is the source of truth, so each tap toggles between saving
        // and removing.
        val saved = binding.progressBinding?.saveButton?.isSelected == true
        if (saved) {
            getViewModel().removeSaved(saveEntityRequest)
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.you_removed_saved_item))
            setSavedState(false)
        } else {
            getViewModel().saveEntity(saveEntityRequest)
            ToastUtils.showToast(context, getString(com.dornerio.tbapp.resource_module.R.string.item_saved_success_text))
            setSavedState(true)
        }
    }

    private fun showHeaderView() {
        binding.bottomProgress.visibility = View.VISIBLE
    }

    private fun openCourseUrl() {
        // The URL is opened only for a non-blank id and not for goal subscriptions.
        courseId?.let { id ->
        if (!id.isNullOrEmpty() && !id.isBlank() && !isGoalSubs) {
            getLazyHelper().openUrl(id)
        }
    }}

    private fun getVideoSelectFragment(): Fragment? {
        // The fragment is created once and cached. Its arguments reflect the field values at the
        // first call, and later changes are not applied.
        if (videoSelectFragment == null) {
            val bundle = Bundle()


            // courseId takes priority over courseId5. If both are empty, the key is left out
            // entirely.
            if (!courseId.isNullOrEmpty()) {
                bundle.putString("courseId", courseId)
            }
            else if (!courseId5.isNullOrEmpty()) {
                bundle.putString("courseId", courseId5)
            }

            bundle.putBoolean("isSkillCourse", isSkillCourse)
            bundle.putString("course_name", teacherName)
            bundle.putString("entityId", entityId)
            bundle.putString("entityName", courseId2)
            bundle.putString("productId", batchId3)
            bundle.putString("product_name", teacherName)
            bundle.putString("label", batchId)
            bundle.putString("goalId", goalId)
            bundle.putBoolean("isDalteVia", isGoalSubs)
            // targetId stays null when there is no first target.
            var targetId: String? = null
            getFirstTarget()?.let {
                targetId = it.id
            }
            bundle.putString("targetId", targetId)
            videoSelectFragment = VideoSelectFragment.newInstance(bundle)
        }
        return videoSelectFragment
    }

    private fun setupNextActivitySheet() {
        if (!isLandScape()) {
            binding.detailsBinding?.detailsLayout?.let {
                bottomSheetBehavior3 = BottomSheetBehavior.from(it)
            }
            bottomSheetBehavior3?.Y(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // While the sheet is moving it gets a card background; at rest the backdrop turns black.
                    if (newState != BottomSheetBehavior.STATE_DRAGGING &&
                        newState != BottomSheetBehavior.STATE_SETTLING
                    ) {
                        binding.detailsBinding?.detailsLayout?.setBackgroundColor(Color.BLACK)
                        bottomSheetBehavior3?.let {
                            // Only when the sheet comes to rest hidden is the action layout made
                            // clickable again. The video state is refreshed only if the next sheet
                            // had been shown.
                            if (it.q0() == BottomSheetBehavior.STATE_HIDDEN) {
                                if (
                                    isNextSheetVisible && binding.movableFab != null
                                ) {
                                    updateVideoState()
                                }
                                binding.progressBinding?.actionLayout?.isClickable =
                                    true
                            }
                        }
                    } else {
                        binding.detailsBinding?.detailsCard?.setCardBackgroundColor(
                            ThemeUtils.getThemeValue(
                                requireContext(),
                                com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground
                            )
                        )
                        binding.detailsBinding?.detailsLayout?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            // The sheet starts hidden, so the player gets its full height from the call below.
            bottomSheetBehavior3?.T0(BottomSheetBehavior.STATE_HIDDEN)
            bottomSheetBehavior3?.S0(true)
            adjustPlayerHeight(videoWidth, videoHeight, 0)
            // The dialog is built only when both videoId and courseId5 are set. The transaction
            // below requires it to be non-null.
            nextActivitiesDialog = if (videoId != null && courseId5 != null)
                NextActivitiesScheduleDialogFragment.newInstance(
                    videoId!!,
                    courseId5!!,
                    classId2,
                    classId,
                    teacherName,
                    courseId6,
                    courseType,
                    true,
                    isSkillCourse
                )
            else null
            // The sheet content goes into the parent fragment manager's container, so it belongs
            // to the parent and not to this fragment's children.
            parentFragmentManager.q()
                .t(com.dornerio.tbapp.R.id.next_activity_sheet_fl, nextActivitiesDialog!!)
                .j()
        }
    }

    private fun openMasterclassLesson(item: MasterclassUILessonItem) {
        // Nothing happens if the fragment is detached.
        val ctx = this.context ?: return
        var oppened = false

        val videoId = item.videoID
        val playStoreLink = item.ytVideoLink
            ?.let { NetworkUtils.extractVideoId(it) }

        // YouTube is tried only for a single-module lesson that has a video id and a link from
        // which an id could be extracted.
        val shouldOpenYoutube =
            videoId != null
            && item.modulesSize == 1
            && !playStoreLink.isNullOrEmpty()

        if (shouldOpenYoutube) {
            trackVideoStarted(item)
            oppened = MasterclassScheduleHelper.openYoutubeLink(ctx, playStoreLink)
        }

        // If YouTube was not tried or could not be opened, the lesson opens in the app instead.
        // Missing ids are passed as empty strings.
        if (!oppened) {
            CourseVideoActivity
                .startMasterclassLesson(
                    ctx,
                    item.videoID ?: "",
                    item.mcSeriesId ?: "",
                    "masterClassSeries",
                    item.lessonId ?: "",
                    item.mcSeriesName ?: "",
                    false,
                    "",
                    (item.isSeriesEnrolledByUser == false),
                    isSkillCourse,
                    isDemo = isDemo,
                    superCoursesSlug = courseSlug,
                    dalteViaBatchId = batchId6,
                    scid = subjectId,
                    ecid = batchId5,
                    source = "CourseVideo"
                )
        }
    }

    private fun bindProduct(product: Product) {
        updateBuyButton(product)
    }

    private fun onEntityClicked(entity: Entity, view: View) {
        shareVideo(entity.name)
    }

    private fun openNextActivity(nextActivity: NextActivity?) {
        // The caller must pass a non-null activity, otherwise this throws before anything is
        // opened.
        val id = nextActivity!!.id
        if (CurrentTime.isAvailable(
                nextActivity.curTime,
                nextActivity.availableFrom
            )
        ) {
            // Free demo courses do not go to the schedule afterwards.
            val isDynamic = courseType == "Free Demo"
            val goToScheduleAfter = !isDynamic
            // The current screen is finished before the next one starts, so back navigation does
            // not return to this video.
            requireActivity().finish()

            if (isAutoPlay3) {
                if (isCoding) {
                    CodingModuleActivity.startCodingModule(
                        requireContext(),
                        courseId5,
                        id,
                        lessonId2
                    )
                } else {
                    CodingModuleActivity.startModuleForLesson(
                        requireContext(),
                        courseId5 ?: "",
                        id,
                        lessonId2,
                        nextActivity.name,
                        teacherName,
                        nextActivity.isDemoClass,
                    )
                }
            } else {
                // This path requires courseId5. A null value throws after the activity has already
                // been finished.
                CodingModuleActivity.startModule(
                    requireContext(),
                    id,
                    nextActivity.name,
                    teacherName,
                    true,
                    goToScheduleAfter,
                    null,
                    classId,
                    isDynamic,
                    courseId5!!,
                    courseType,
                    classId2,
                    isDemo = isDemo,
                )
            }
        } else {
            // Activities that are not yet available go to the state handling screen instead of
            // being opened directly.
            requireActivity().finish()
            ModuleStateHandlingActivity.launchModule(
                requireContext(),
                nextActivity.type,
                nextActivity.id,
                courseId5!!,
                classId2,
                courseType,
                classId,
                courseId6,
                isDemo
            )
        }
    }

    private fun showLeaderBoard(id: String) {
        applyTopMargin()
        // After a restore, the child fragment manager re-creates the leaderboard itself. Adding it
        // only when there is no saved state prevents a duplicate.
        if (savedState == null && binding.bannerContainer != null) {
            val leaderBoardFragment = ClassLeaderBoardFragment.newInstance(
                id,
                batchId3,
                contentType,
                lessonId2
            )
            val ft = childFragmentManager.q()
                .c(
                    com.dornerio.tbapp.R.id.leaderBoardFragmentHolder,
                    leaderBoardFragment,
                    "ClassLeaderBoardFragment"
                )
            ft.j()
        }
    }

    companion object {
        /**
         * The companion holds this value, so it is shared by every instance and survives fragment
         * re-creation within the process.
         */
        var playbackPosition: Long = 0L

        fun newInstance(bundle: Bundle): CourseVideoFragment {
            return CourseVideoFragment().apply {
                arguments = bundle
            }
        }
    }
}
