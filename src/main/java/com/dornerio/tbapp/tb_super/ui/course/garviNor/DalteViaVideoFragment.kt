/*
 * Shows a free video lesson page in Compose and routes its clicks to a video player, a feedback
 * sheet, subscription sheets or a payment start. Arguments written by newInstance are read back in
 * onInitialize into nullable fields, and SetupUI draws the screen only when the parent id, entity
 * id and parent type are present. Two view models are built lazily by factories. The promo one
 * receives the orientation, the selected rating and the page-visit and join-goal calls, and
 * exposes component clicks that initViewModelObservers turns into a payment start or a bottom
 * sheet. The keep-screen-on window flag is added in onViewCreated and cleared in onDestroyView.
 */
package com.dornerio.tbapp.tb_super.ui.course.garviNor

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.dornerio.tbapp.base_tb_super.alnolia.AlnoLiaBottomSheet
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CourseVideoRepo
import com.dornerio.tbapp.repo.repositories.CoursesRepo
import com.dornerio.ui_kit.base.BaseComposeFragment
import com.dornerio.video_module.youtube.YoutubePlayerDialogFragment
import garvinor.viewmodels.DalteViaVideoViewModel
import app.course.video.CourseVideoUseCase
import app.course.video.ZalteTiaTabScreenUseCase
import app.garvinor.composables.DalteViaVideoScreen
import app.daltevia.ui.DalteViaVideoUiState
import app.educator.individual.EducatorProfileViewModel
import educator.usecases.GetEducatorCoursesUseCase
import app.course.landing.EducatorProfileUseCase
import app.goal.info.GetGoalInfoUseCase
import app.obredex.landing.AlnoLiaPageRepo
import educator.EducatorRepository
import goalusecases.GetVideoClassCountUseCase
import educator.usecases.GetFacultyProfileWithFollowStatusUseCase
import educator.usecases.PurchaseStateUseCase
import educator.usecases.EducatorFollowStatusUseCase
import viewmodel.factory.TypedViewModelFactory as ViewModelFactory

/**
 * Create it through newInstance so the argument keys match those onInitialize reads.
 */
class DalteViaVideoFragment : BaseComposeFragment() {

    /**
     * Built on the first read of value in getLessonViewModelFor. The factory lambda runs only when
     * no EducatorProfileViewModel is already in this fragment's ViewModelStore, so the instance
     * survives configuration changes. Unlike the promo model below, each use case here gets its
     * own EducatorRepository or AlnoLiaPageRepo.
     */
    private val lessonViewModel: Lazy<EducatorProfileViewModel> = viewModels {
        ViewModelFactory(EducatorProfileViewModel::class) {
            EducatorProfileViewModel(
                EducatorProfileUseCase(
                    GetFacultyProfileWithFollowStatusUseCase(EducatorRepository()),
                    PurchaseStateUseCase(AlnoLiaPageRepo()),
                    GetGoalInfoUseCase(AlnoLiaPageRepo())
                ),
                EducatorFollowStatusUseCase(EducatorRepository())
            )
        }
    }
    /**
     * Reached through getPromoViewModelFor from the UI, the lifecycle callbacks and the observer
     * alike, so all of them share one instance.
     */
    private val promoViewModel: Lazy<DalteViaVideoViewModel> = viewModels {
        ViewModelFactory(DalteViaVideoViewModel::class) {
            // One AlnoLiaPageRepo is shared by the goal info and purchase state use cases, and one
            // GetGoalInfoUseCase by the page and its ZalteTia tab.
            val alnoLiaPageRepo = AlnoLiaPageRepo()
            val goalInfoUseCase = GetGoalInfoUseCase(alnoLiaPageRepo)
            DalteViaVideoViewModel(
                CourseVideoUseCase(
                    CourseVideoRepo(),
                    goalInfoUseCase,
                    PurchaseStateUseCase(alnoLiaPageRepo)
                ),
                ZalteTiaTabScreenUseCase(goalInfoUseCase),
                GetEducatorCoursesUseCase(CoursesRepo(), GetVideoClassCountUseCase())
            )
        }
    }
    /**
     * Holds the last AlnoLia sheet shown, whether it was opened from a component click or from
     * startSubscriptionFlow; each new sheet replaces the reference.
     */
    private var alnoLiaSheet: AlnoLiaBottomSheet? = null
    private var goalTitle: String = ""
    /**
     * These argument copies are null until onInitialize runs and stay null for any key missing
     * from the arguments. A null goalId skips the page-visit call and the subscription flow.
     */
    private var goalId: String? = null
    private var parentId: String? = null
    private var entityId: String? = null
    private var parentType: String? = null
    private var promoEntityId: String? = null

    /**
     * A fragment created without arguments leaves every field null, so SetupUI draws nothing.
     */
    override fun onInitialize() {
        goalId = arguments?.getString("GOAL_ID")
        parentId = arguments?.getString("PARENT_ID")
        entityId = arguments?.getString("ENTITY_ID")
        parentType = arguments?.getString("PARENT_TYPE")
        promoEntityId = arguments?.getString("PROMO_ENTITY_ID")
    }

    fun getGoalTitle(): String = goalTitle
    /**
     * Forwards promoVisible to the promo view model's setLoading.
     */
    fun updatePromoVisibility(promoVisible: Boolean, configuration: Configuration?) {
        getPromoViewModelFor().setLoading(promoVisible)
    }

    @Composable
    override fun SetupUI() {
        // The fields are copied into locals so the null checks below smart-cast them to non-null
        // for the call; goalId and promoEntityId may still be passed as null.
        val gId = goalId
        val pId = parentId
        val eId = entityId
        val pType = parentType

        // If any of the three is null, the composable emits nothing and the page stays empty.
        if (pId != null && eId != null && pType != null) {
            val promoViewModel = getPromoViewModelFor()
            val eViewModel = getLessonViewModelFor()
            val fragmentManager = childFragmentManager

            // A lesson click opens the YouTube dialog in childFragmentManager, and a rating opens
            // the feedback sheet. The CTA starts the subscription flow with an empty coupon, so
            // showAlnoLiaSheet takes its no-origin branch, while join-now passes the screen's
            // coupon. Both pass the parent id as the course id.
            DalteViaVideoScreen(
                promoViewModel = promoViewModel,
                lessonViewModel = eViewModel,
                goalId = gId,
                parentId = pId,
                entityId = eId,
                promoEntityId = promoEntityId,
                fragmentManager = fragmentManager,
                parentType = pType,
                onLessonClick = {
                    YoutubePlayerDialogFragment.newInstance(it).show(
                        childFragmentManager,
                        "YoutubePlayerDialogFragment"
                    )
                },
                onRateClick = { platform, rating ->
                    showFeedbackSheet(rating, platform)
                },
                onCtaClick = { goalId, goalName ->
                    startSubscriptionFlow(goalId, goalName, "", pId)
                },
                onJoinNowClick = { gId, gName, couponCode ->
                    startSubscriptionFlow(
                        goalId = gId,
                        goalName = gName,
                        couponCode = couponCode,
                        courseId = pId
                    )
                },
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The Configuration orientation constant, portrait or landscape, is passed on as the page
        // index.
        getPromoViewModelFor().setPageIndex(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate, so it follows the fragment's lifecycle rather
        // than the view's. A result without SELECTED_RATING gives getInt's default of 0, which is
        // then passed to setCoursesTabSelected.
        setFragmentResultListener("CourseVideoFragmentListenerKey") { _, results ->
            val selectedRatingNumber = results.getInt("SELECTED_RATING")
            getPromoViewModelFor().setCoursesTabSelected(selectedRatingNumber)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a page-visited call on every resume, not just the first, but only when a goal id
        // was given; a missing entity id is sent as an empty string.
        goalId?.let { safeGoalId ->
            getPromoViewModelFor().postSuperPageVisitedApiCall(
                screen = "ZalteTia Free Lesson",
                goalId = safeGoalId,
                entityId = entityId ?: ""
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModelObservers()
        // The screen is kept on while the video page is shown; the flag is set on the activity
        // window, so it is cleared again when this view is destroyed.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroyView() {
        // The flag is cleared before calling super. The activity is read null-safely here, so a
        // missing activity skips the clear instead of throwing, whereas onViewCreated uses
        // requireActivity.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    private fun initViewModelObservers() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and added again in the next onViewCreated; null emissions are ignored.
        getPromoViewModelFor().getComponentClicked().observe(viewLifecycleOwner) {
            it?.let { componentClickedData ->
                if ("paymentPage" == it.redirectScreen) {
                    val dalteVia =
                        (getPromoViewModelFor().uiState.value as? DalteViaVideoUiState)?.purchaseState
                    val cheapestSubscription =
                        dalteVia?.garriRexInfo?.cheapestSubscription
                    cheapestSubscription?.let { subscription ->
                        val paymentActivity = activity as? BasePaymentActivity
                        paymentActivity?.let { activity ->
                            activity.startPayment(
                                subscription.copy(
                                    coupon = componentClickedData.couponCode,
                                    draveToBundle = buildCouponBundle(subscription.id),
                                    isValbeMexEmiPayment = componentClickedData.toggleEMIButton
                                )
                            )
                        }
                    }
                } else {
                    // The sheet is built for each click from that click's data
                    alnoLiaSheet =
                        AlnoLiaBottomSheet.createWithDefaults(
                            goalId = it.goalId,
                            goalName = it.goalName,
                            componentType = "ZalteTia Free Lesson",
                            couponCode = it.couponCode,
                            emiOn = it.toggleEMIButton
                        )
                    // Shown in parentFragmentManager, like the feedback sheet, while the YouTube
                    // dialog uses childFragmentManager.
                    alnoLiaSheet?.show(
                        parentFragmentManager,
                        "AlnoLiaBottomSheet"
                    )
                }
            }
        }
    }


    private fun getPromoViewModelFor(): DalteViaVideoViewModel {
        return promoViewModel.value
    }

    /**
     * label is the platform passed by onRateClick and becomes the entity name, or an empty string
     * when null. entityId!! throws if the entity id is null; SetupUI only shows the screen, and so
     * only wires onRateClick, when the entity id is non-null.
     */
    private fun showFeedbackSheet(rating: Int, label: String?) {
        val simpleSheetExtras = BrisaZoBottomSheetExtras()
        simpleSheetExtras.rating = rating
        val brisaZoData = BrisaZoExtras()
        brisaZoData.collection = entityId!!
        brisaZoData.docId = "entities"
        brisaZoData.innerType = "Video"
        brisaZoData.type = "Video"
        brisaZoData.screen = "Live Courses"
        brisaZoData.entityName = label ?: ""
        brisaZoData.pid = parentId
        simpleSheetExtras.brisaZoExtras = brisaZoData

        val bottomSheet =
            BrisaZoBottomSheetDialogFragment.create(simpleSheetExtras)
        bottomSheet.show(parentFragmentManager, "feedback_sheet")
    }

    private fun startSubscriptionFlow(
        goalId: String?,
        goalName: String?,
        couponCode: String,
        courseId: String?
    ) {
        // A null goal id drops the whole flow. The sheet is shown only while an activity is
        // attached, but the join-goal lead is posted either way, with a null course id sent as an
        // empty string.
        goalId?.let {
            if (getActivity() != null) {
                goalId.also { showAlnoLiaSheet(it, goalName, couponCode) }
            }

            getPromoViewModelFor()
                .postJoinGoalLead(goalId, courseId.orEmpty())
        }
    }

    private fun showAlnoLiaSheet(
        id: String,
        name: String?,
        couponCode: String
    ) {
        // With an empty coupon the sheet carries no origin fields and an empty pid; a non-empty
        // coupon tags it "onPageComponent" and records the entity as origin. Each call replaces
        // the sheet held in alnoLiaSheet.
        alnoLiaSheet = if (couponCode.isEmpty()) {

            AlnoLiaBottomSheet.createWithDefaults(
                goalId = id,
                goalName = name.orEmpty(),
                couponCode = couponCode,
                componentType = "ZalteTia Free Lesson",
                pid = if (couponCode.isEmpty()) "" else "onPageComponent"
            )
        } else {

            // originCollection falls back to an empty string when no entity id was given.
            AlnoLiaBottomSheet.createWithDefaults(
                goalId = id,
                goalName = name.orEmpty(),
                componentType = "ZalteTia Free Lesson",
                couponCode = couponCode,
                pid = if (couponCode.isEmpty()) "" else "onPageComponent",
                originCollection = entityId ?: "",
                originDocId = "freeLessonPage",
                originType = "goal",
                originInnerType = "coupon_component"
            )
        }
        alnoLiaSheet?.show(parentFragmentManager, "AlnoLiaBottomSheet")
    }

    private fun getLessonViewModelFor(): EducatorProfileViewModel {
        return lessonViewModel.value
    }

    /**
     * Reads the three keys that buildEventParams always sets, so the !! lookups cannot fail. For
     * goal g1 and product p9, the bundle is built from goal, goalSubs and g1, with
     * predefinedProductIds set to p9. A null goal id gives an empty item id.
     */
    private fun buildCouponBundle(predefinedProductId: String?): DraveToBundle {
        val params = buildEventParams()
        val forType = params["_for"]!!
        val itemType = params["itemType"]!!
        val itemId = params["itemId"]!!
        val bundle = DraveToBundle(forType, itemType, itemId)
        bundle.predefinedProductIds = predefinedProductId
        return bundle
    }

    /**
     * Builds a new map on each call, so the item id follows the current goalId.
     */
    private fun buildEventParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params["_for"] = "goal"
        params["itemType"] = "goalSubs"
        params["itemId"] = goalId ?: ""
        return params
    }

    companion object {

        /**
         * Any argument may be null; putString stores the null, and onInitialize reads it back as
         * null, just as for an absent key.
         */
        fun newInstance(
            goalId: String?,
            parentId: String?,
            entityId: String?,
            promoEntityId: String?,
            parentType: String?
        ): DalteViaVideoFragment {
            val fragment = DalteViaVideoFragment()
            val argsBundle = Bundle()
            argsBundle.putString("GOAL_ID", goalId)
            argsBundle.putString("PARENT_ID", parentId)
            argsBundle.putString("ENTITY_ID", entityId)
            argsBundle.putString("PROMO_ENTITY_ID", promoEntityId)
            argsBundle.putString("PARENT_TYPE", parentType)
            fragment.arguments = argsBundle
            return fragment
        }
    }
}
