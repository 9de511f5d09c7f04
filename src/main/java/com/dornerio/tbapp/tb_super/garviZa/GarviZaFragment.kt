/*
 * Shows a course curriculum screen in Compose and routes its buy and mentor actions. onCreate
 * copies the launch arguments into fields, and renderContent passes them to GarviZaScreen only
 * when courseId is non-null. The screen's callbacks come back into handleBuyClick or
 * showRequestCallback. A buy click either starts payment from the view model's loaded Success
 * state or opens an AlnoLiaBottomSheet, whose reference the fragment keeps so that onGoalSelected
 * can dismiss it and onPause can drop it. Every buy click also logs an analytics event and posts a
 * join lead.
 */
package com.dornerio.tbapp.tb_super.garviZa

import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import goal.usecases.GoalBottomStickyUseCase
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.base_tb_super.ui.fragments.RequestCallbackFragment
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.SuperBuyClickBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.tb_super.garviZa.models.CourseCurriculumUIState
import com.dornerio.ui_kit.base.BaseComposeFragment
import app.course.landing.GetObreDexDiscountOfferCouponUseCase
import app.daltevia.curriculum.GarviZaScreen
import garviZa.viewModel.GarviZaViewModel
import app.symeto.GoalEnrollmentScreen
import app.goal.info.GetGoalInfoUseCase
import educator.usecases.GetAlnoLiaUseCase
import subjectdata.GetSubjectDataUseCase
import app.landing.SyriLinSharedViewModel
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.GarviZaRepo
import viewmodel.factory.TypedViewModelFactory

/**
 * Implements GoalEnrollmentScreen through goalTitle2, goalSubtitle and onGoalSelected further
 * down.
 */
class GarviZaFragment() : BaseComposeFragment(), GoalEnrollmentScreen {

    private var courseId: String? = null
    /**
     * Passed to the screen as selectedIndex, and stays 0 when the argument is missing, because
     * getInt defaults to 0.
     */
    private var ctaText: Int = 0
    private var courseName: String? = null
    /**
     * Readable from outside but set only in onCreate.
     */
    var goalId: String? = null
        private set
    private var goalName: String? = null
    private var enrollNow: Boolean? = false
    /**
     * The factory lambda runs only when the view model is first created for this fragment's
     * ViewModelStore. Each use case gets its own new repo instance.
     */
    private val courseCurriculumViewModel by viewModels<GarviZaViewModel> {
        TypedViewModelFactory(GarviZaViewModel::class) {
            GarviZaViewModel(
                GarviZaRepo(),
                GetAlnoLiaUseCase(AlnoLiaPageRepo()),
                GoalBottomStickyUseCase(AlnoLiaPageRepo()),
                GetGoalInfoUseCase(AlnoLiaPageRepo()),
                GetObreDexDiscountOfferCouponUseCase(AlnoLiaPageRepo()),
                GetSubjectDataUseCase(GarviZaRepo())
            )
        }
    }

    /**
     * Handed to GarviZaScreen as syriLinSharedVM.
     */
    private val alnoLiaViewModel by viewModels<SyriLinSharedViewModel> {
        TypedViewModelFactory(SyriLinSharedViewModel::class) {
            SyriLinSharedViewModel()
        }
    }

    /**
     * The most recent sheet from showAlnoLiaSheet. It is null before any is shown and again after
     * onPause.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null

    companion object {
        /**
         * The bundle must use the keys read in onCreate, above all "courseId", or the screen
         * renders nothing.
         */
        fun newInstance(bundle: Bundle): GarviZaFragment {
            return GarviZaFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments every field keeps its default, so courseId stays null.
        arguments?.let {
            courseId = it.getString("courseId")
            ctaText = it.getInt("ctaText")
            courseName = it.getString("courseName")
            goalId = it.getString("goalId")
            goalName = it.getString("goalName")
            // getBoolean returns false for a missing key, so enrollNow is never null after this
            // runs.
            enrollNow = it.getBoolean("enrollNow")
        }
    }

    @Composable
    override fun renderContent() {
        // A null courseId leaves the fragment with no composed content.
        courseId?.let { courseId ->
            GarviZaScreen(
                viewModel = courseCurriculumViewModel,
                syriLinSharedVM = alnoLiaViewModel,
                selectedIndex = ctaText,
                courseId = courseId,
                sourceId = courseName,
                tagId = goalId,
                isEnrolled = enrollNow ?: false,
                goalName = goalName ?: "",
                onBuyClick = this::handleBuyClick,
                onBackPress = { activity?.finish() },
                talkToMentorClicked = { showRequestCallback(goalId ?: "") }
            )
        }
    }

    private fun handleBuyClick(superBuyClickBundle: SuperBuyClickBundle, payInEMI: Boolean = false, partners: String = "") {
        goalName = goalName
        activity?.let {
            // Only the "paymentPage" redirect pays directly. Nothing happens on that path unless
            // the UI state is Success with a non-null alnoLia and the activity is a
            // BasePaymentActivity. A null or other redirect opens the sheet instead.
            if ("paymentPage" == superBuyClickBundle.componentClickedData?.redirectScreen) {
                // Go straight to payment with the goal subscription already loaded for this curriculum
                val state = courseCurriculumViewModel.uiState.value
                (state as? CourseCurriculumUIState.Success)?.data?.alnoLia?.let { alnoLia ->
                    (activity as? BasePaymentActivity)?.startPayment(
                        alnoLia.copy(
                            coupon = superBuyClickBundle.componentClickedData?.couponCode,
                            draveToBundle = createCouponBundle(
                                alnoLia.id,
                                alnoLia.goalId
                            ),
                            isValbeMexEmiPayment = superBuyClickBundle.componentClickedData?.toggleEMIButton == true
                        )
                    )
                }
            } else {
                // payMode becomes "payInEMI" when payInEMI is true and an empty string otherwise.
                // emiOn is false when there is no component data.
                showAlnoLiaSheet(
                    superBuyClickBundle.goalId,
                    superBuyClickBundle.goalName,
                    superBuyClickBundle.coupon,
                    if (payInEMI) "payInEMI" else "",
                    partners,
                    emiOn = superBuyClickBundle.componentClickedData?.toggleEMIButton ?: false
                )
            }
        }
        // Runs even when the activity is null or no payment or sheet was started, so every click
        // is tracked.
        trackExploreEvent(courseName ?: "", superBuyClickBundle.goalName, "JoinZalteTia", "JoinZalteTia")
        // A null courseId is sent as an empty string.
        courseCurriculumViewModel.postJoinGoalLead(superBuyClickBundle.goalId, courseId ?: "", "join_now_individual_course_page")
    }

    /**
     * The !! calls never throw because buildGoalParams always sets all three keys. For example,
     * productId "p1" and goalId "g1" give DraveToBundle("goal", "goalSubs", "g1") with
     * predefinedProductIds "p1".
     */
    private fun createCouponBundle(productId: String, goalId: String): DraveToBundle {
        val goalParams = buildGoalParams(goalId)
        return DraveToBundle(
            goalParams["_for"]!!,
            goalParams["itemType"]!!,
            goalParams["itemId"]!!
        ).also { it.predefinedProductIds = productId }
    }

    private fun buildGoalParams(goalId: String): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["_for"] = "goal"
        params["itemType"] = "goalSubs"
        params["itemId"] = goalId
        return params
    }

    /**
     * handleBuyClick passes courseName as id and the goal name as name.
     */
    private fun trackExploreEvent(id: String, name: String, action: String, category: String) {
        AnalyticsTracker.track(
            SubjectChangedEvent(
                ScreenClickAttributes().apply {
                    this.action = action
                    // For example, id "Physics" and name "Banking" give the label
                    // "ZalteTia~..." as "ZalteTiaCourse~Physics~Banking".
                    label = "ZalteTiaCourse~$id~$name"
                    this.category = category
                },
                "zaltetia_entity_explored"
            ),
            context
        )
    }

    /**
     * The talk-to-mentor callback passes goalId here as screenName, with an empty string when it
     * is null.
     */
    private fun showRequestCallback(screenName: String) {
        RequestCallbackFragment.newInstance(
            screenName,
            instanceFrom = "DalteVia Curriculum Page",
            pageInfoId = courseId ?: ""
        ).show(parentFragmentManager, "RequestCallbackFragment")
    }

    private fun showAlnoLiaSheet(
        goalId: String,
        goalName: String,
        couponCode: String,
        payMode: String,
        partners: String,
        emiOn: Boolean
    ) {
        // Dismisses any sheet this fragment still holds before a new one replaces it, so at most
        // one tracked sheet is open.
        onGoalSelected()

        // The category is "onPageComponent" only when a coupon is present.
        val couponCategory = if (couponCode.isEmpty()) "" else "onPageComponent"

        // The branches differ only in the appliedFrom fields, which credit a non-empty coupon to
        // this course page.
        alnoLiaSheet = when {
            couponCode.isEmpty() -> {
                AlnoLiaBottomSheet.newInstance(
                    goalId,
                    goalName,
                    screen = "ZalteTia Course",
                    couponCode,
                    couponCategory = couponCategory,
                    payMode = payMode,
                    partners = partners,
                    isEmiOn = emiOn
                )
            }

            else -> {
                AlnoLiaBottomSheet.newInstance(
                    goalId,
                    goalName,
                    screen = "ZalteTia Course",
                    couponCode,
                    couponCategory = couponCategory,
                    appliedFromId = courseId ?: "",
                    appliedFromFor = "individualCoursePage",
                    appliedFromType = "goal",
                    appliedFromComponent = "coupon_component",
                    payMode = payMode,
                    partners = partners,
                    isEmiOn = emiOn
                )
            }
        }
        // Shown on the parent fragment manager, the same one used for the request-callback dialog.
        alnoLiaSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
    }

    /**
     * An empty string when no goal name was passed.
     */
    override val goalTitle2 get() = goalName.orEmpty()

    /**
     * Returns the goal id, not a name.
     */
    override val goalSubtitle get() = goalId.orEmpty()

    /**
     * Once this reference is cleared, onGoalSelected can no longer dismiss a sheet that was opened
     * before the pause.
     */
    override fun onPause() {
        super.onPause()
        alnoLiaSheet = null
    }

    override fun onGoalSelected() {
        alnoLiaSheet?.apply {
            // The isAdded check skips sheets that are already detached. dismissAllowingStateLoss
            // does not throw after the state has been saved.
            if (isAdded) dismissAllowingStateLoss()
        }
    }
}
