/*
 * Shows a faculty coupon promotion either as a dialog-style component or as a wide sticky strip,
 * built from arguments that newInstance writes and onInitialize reads back. Both view models are
 * scoped to the host activity, so their state is shared with other fragments of that activity.
 * Once the view exists, observers turn the banner view model's category values into analytics
 * events and feed delay values, together with the class duration, into its timer. Close and claim
 * actions report analytics and post a result to the parent under a listener key, and a claim also
 * sends a navigation event to the goal subscription plan screen.
 */
package com.dornerio.tbapp.android.mClassGoalPurchasePitch.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData
import com.dornerio.ui_kit.base.BaseComposeFragment
import coupon2.GetFacultyCouponPlanUseCase as CouponRepository
import app.analytics.events.GoalPurchaseAttrs
import app.analytics.events.MasterclassFacultyCouponEvent
import faculty.coupon.promo.FacultyCouponPromoBannerViewModel
import faculty.coupon.promo.FacultyCouponUI
import app.obredex.landing.AlnoLiaPageRepo
import app.channel.LegacyModule
import app.shared.UnusedPlaceholder
import viewmodel.PrinoVexViewModel
import viewmodel.factory.TypedViewModelFactory

class FacultyCouponGoalPitchFragment : BaseComposeFragment() {
    /**
     * The factory runs only when the activity's view model store holds no instance yet, so a later
     * fragment reuses the existing view model with its state.
     */
    val mainViewModel: FacultyCouponPromoBannerViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            TypedViewModelFactory(FacultyCouponPromoBannerViewModel::class) {
                FacultyCouponPromoBannerViewModel(
                    CouponRepository(AlnoLiaPageRepo()),
                    UnusedPlaceholder()
                )
            }
        })
    /**
     * Filled in onInitialize using the same string keys newInstance writes; a key that is absent
     * leaves its field null.
     */
    private var goalId: String? = null
    private var facultyId: String? = null
    private var parentId: String? = null
    private var courseName: String? = null
    private var entityId: String? = null
    private var entityName: String? = null
    private var groupTagId: String? = null
    private var groupTagName: String? = null
    private var goalTitle: String? = null
    private var facultyPromoCouponData: FacultyCouponData? = null
    /**
     * Bundle.getLong returns 0 for an absent key, so this field stays null only when the fragment
     * has no arguments at all.
     */
    private var classDuration: Long? = null
    private var showAsStickyStrip = false

    /**
     * Built by the default factory and shared across the activity; its delayTime drives the banner
     * timer.
     */
    val secondaryViewModel: PrinoVexViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    fun getGoalId(): String? = goalId

    fun getFacultyPromoCouponData(): FacultyCouponData? = facultyPromoCouponData

    fun getClassDuration(): Long? = classDuration

    fun getShowAsStickyStrip(): Boolean = showAsStickyStrip

    override fun onInitialize() {
        super.onInitialize()
        // Without arguments every field keeps its default, and SetupUI then renders nothing
        // because the coupon data stays null.
        arguments?.let { bundle ->
            goalId = bundle.getString("GOAL_ID")
            facultyId = bundle.getString("FACULTY_ID")
            parentId = bundle.getString("parent_id")
            courseName = bundle.getString("course_name")
            entityId = bundle.getString("entityId")
            entityName = bundle.getString("entityName")
            groupTagId = bundle.getString("groupTagID")
            groupTagName = bundle.getString("groupTagName")
            goalTitle = bundle.getString("goal_title")
            showAsStickyStrip = bundle.getBoolean("showAsStickyStrip")
            // API 33 added the typed getParcelable overload, and the untyped form is deprecated
            // there, so the SDK check picks the matching call.
            facultyPromoCouponData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("facultyPromoCouponData", FacultyCouponData::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("facultyPromoCouponData")
            }
            classDuration = bundle.getLong("class_Duration")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
    }

    private fun initViewModelObservers() {
        // Each emitted category is used as the analytics event name, paired with the current
        // coupon fields; null fields become empty strings.
        mainViewModel.category.observe(viewLifecycleOwner) { eventName ->
            val planValidity = facultyPromoCouponData?.planValidity?.toString() ?: ""
            val couponCode = facultyPromoCouponData?.couponCode ?: ""
            val goalName = facultyPromoCouponData?.goalName ?: ""
            reportEvent(eventName, couponCode, planValidity, goalName)
        }

        // Each delay value is forwarded with classDuration, which is 0 when newInstance used its
        // default.
        secondaryViewModel.delayTime.observe(viewLifecycleOwner) {
            mainViewModel.updateTimer(it, classDuration)
        }
    }

    /**
     * Builds GoalPurchaseAttrs from the fragment's fields plus the passed values, replacing null
     * with an empty string. Plan validity goes into the faculty attribute. The goal name comes
     * from the caller, not from goalTitle.
     */
    private fun reportEvent(
        event: String,
        couponCode: String,
        planValidity: String,
        goalName: String?
    ) {
        val goalPurchaseAttrs = GoalPurchaseAttrs(
            goalID = goalId.orEmpty(),
            goalName = goalName.orEmpty(),
            productName = courseName.orEmpty(),
            productID = parentId.orEmpty(),
            entityId = entityId.orEmpty(),
            entityName = entityName.orEmpty(),
            category = event,
            groupTagName = groupTagName.orEmpty(),
            groupTagID = groupTagId.orEmpty(),
            faculty = planValidity,
            coupon = couponCode
        )
        AnalyticsTracker.trackEvent(MasterclassFacultyCouponEvent(goalPurchaseAttrs), context)
    }

    @Composable
    override fun SetupUI() {
        // With no coupon data nothing is composed, so neither callback can fire.
        facultyPromoCouponData?.let {
            // isWideScreen follows showAsStickyStrip, and the height callback does nothing here.
            FacultyCouponUI(
                facultyCouponPlanData = it,
                viewModel = mainViewModel,
                isWideScreen = showAsStickyStrip,
                onGetComposableHeight = {},
                onCloseClick = {
                    if (showAsStickyStrip)
                        setFragmentResult(
                            "CourseVideoFragmentListenerKey",
                            bundleOf("CLOSE_FROM_PROMO_STICKY" to true)
                        )
                    else
                        setFragmentResult(
                            "CourseVideoFragmentListenerKey",
                            bundleOf("CLOSE_FROM_PROMO_DIALOG" to true)
                        )
                    val couponCode = it?.couponCode ?: ""
                    val planValidity = it?.planValidity?.toString() ?: ""
                    val goalName = it?.goalName ?: ""
                    reportEvent("componentClosed", couponCode, planValidity, goalName)
                },
                onClaimCouponClick = { couponCode ->
                    if (showAsStickyStrip){
                        // This couponCode shadows the lambda's parameter only inside this block,
                        // so analytics report the coupon data's code, while the navigation event
                        // below receives the code passed in by the UI.
                        val planValidity = it.planValidity?.toString() ?: ""
                        val couponCode = it.couponCode ?: ""
                        val goalName = it?.goalName ?: ""
                        reportEvent("couponClaimedFromSticky", couponCode, planValidity, goalName)
                    }
                    else {
                        // Same values as the sticky branch; only the event name differs. Both
                        // branches then post CLOSE_FROM_PROMO_DIALOG, whichever layout is shown.
                        val planValidity = it.planValidity?.toString() ?: ""
                        val couponCode = it.couponCode ?: ""
                        val goalName = it?.goalName ?: ""
                        reportEvent("couponClaimedFromComponent", couponCode, planValidity, goalName)
                    }

                    setFragmentResult(
                        "CourseVideoFragmentListenerKey",
                        bundleOf("CLOSE_FROM_PROMO_DIALOG" to true)
                    )
                    LegacyModule.sendEvent(
                        Triple(
                            requireContext(),
                            Pair(goalId, couponCode),
                            LegacyModule.NavigationEvent.START_GOAL_SUBS_PLAN_ACTIVITY,
                        )
                    )
                },
            )
        }
    }

    companion object {
        /**
         * Example: called with only the required arguments, it stores showAsStickyStrip as false
         * and class_Duration as 0. masterClassSeriesId is stored under parent_id and is reported
         * later as productID.
         */
        fun newInstance(
            goalId: String,
            facultyId: String,
            masterClassSeriesId: String,
            masterClassSeriesName: String,
            entityID: String,
            entityName: String,
            groupTagName: String,
            groupTagId: String,
            goalName: String,
            facultyCouponData: FacultyCouponData,
            showAsStickyStrip: Boolean = false,
            classDuration: Long = 0
        ): FacultyCouponGoalPitchFragment {
            val args = Bundle()
            val fragment = FacultyCouponGoalPitchFragment()
            args.apply {
                putString("GOAL_ID", goalId)
                putString("FACULTY_ID", facultyId)
                putString("parent_id", masterClassSeriesId)
                putString("course_name", masterClassSeriesName)
                putString("entityId", entityID)
                putString("entityName", entityName)
                putString("groupTagID", groupTagId)
                putString("groupTagName", groupTagName)
                putString("goal_title", goalName)
                putParcelable("facultyPromoCouponData", facultyCouponData)
                putBoolean("showAsStickyStrip", showAsStickyStrip)
                putLong("class_Duration", classDuration)
            }
            // Passing data through arguments instead of constructor parameters keeps it in the
            // bundle the system restores when it recreates the fragment.
            fragment.arguments = args
            return fragment
        }
    }
}
