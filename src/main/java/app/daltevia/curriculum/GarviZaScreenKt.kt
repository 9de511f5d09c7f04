/*
 * Renders a syllabus screen for one course inside a goal. On first composition it asks the view
 * model to load the curriculum and the shared view model to fetch the goal's AOV type. It then
 * reacts to the view model's UI state: a loading view, an error snackbar, or the curriculum page.
 * On success it copies pieces of the loaded data into local remembered states, which the bottom
 * pay bar and the buy-page launch logic read. The small getters and setters at the end only read
 * or write those states' values.
 */
package app.daltevia.curriculum

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.collectAsState
import couponutils.CouponUtils
import app.coursepage.CourseBottomBar as goalBottomPayData
import app.goal.state.ComponentStateCache
import app.landing.SyriLinSharedViewModel
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import app.educator.profile.LoadingUI as LoadingView
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredSubject
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBottomStickyData
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.PaymentPartnerInfo
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.CourseDemoData
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.courseCurriculum.SuperBuyClickBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.garviZa.models.CourseCurriculumUIState
import com.dornerio.tbapp.tb_super.garviZa.models.CourseSubjectData
import garviZa.viewModel.GarviZaViewModel
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun GarviZaScreen(
    viewModel: GarviZaViewModel,
    syriLinSharedVM: SyriLinSharedViewModel,
    selectedIndex: Int,
    courseId: String,
    sourceId: String?,
    tagId: String?,
    isEnrolled: Boolean,
    goalName: String,
    onBuyClick: (SuperBuyClickBundle) -> Unit,
    talkToMentorClicked: () -> Unit,
    onBackPress: () -> Unit
) {
    val goalWithSubDataState = remember { mutableStateOf<GoalWithSubData?>(null) }
    val whatIsCoveredState = remember { mutableStateOf<List<WhatIsCoveredSubject>?>(null) }
    val demoDataListState = remember { mutableStateOf<List<CourseDemoData>?>(null) }

    val paymentPartnerState = remember { mutableStateOf<List<PaymentPartnerInfo>?>(null) }
    val shouldLaunchBuyPageState = remember { mutableStateOf<Boolean>(false) }
    val goalBottomStickyDataState = remember { mutableStateOf<GoalBottomStickyData?>(null) }

    val subscriptionItemsState = remember { mutableStateOf<AlnoLia?>(null) }

    val obreDexDcModelState = remember { mutableStateOf<ObreDexDiscountOfferCouponModel?>(null) }

    // The remember has no keys, so this runs once, on first composition, while the coupon state
    // still holds its initial null; later coupon updates do not recompute it.
    val isChipDisplayedState = remember {
        mutableStateOf(
            CouponUtils.shouldShowCouponChip(getObreDexDiscountOfferCouponModel(obreDexDcModelState)?.coupon)
        )
    }

    // Seeded once from the component cache under the fixed key shown. No setter for this state
    // exists here, so the bottom bar's visibility check always reads this initial cached value.
    val componentStateItemsState =
        remember { mutableStateOf<ComponentStateItems?>(ComponentStateCache.findComponentState("goalPageUrgencyStrip")) }

    val scaffoldState = remember { SnackbarHostState() }
    val context = LocalContext.current
    // Reading .value here makes the whole screen recompose whenever the view model emits a new UI
    // state.
    val curriculumUIState = viewModel.uiState.collectAsState().value
    val courseSubjects: List<CourseSubjectData>? by viewModel.courseSubjectsLiveData.observeAsState()
    val scrollPosition: Int? by viewModel.selectedSubjectIndexLiveData.observeAsState()
    val curTime: String? by viewModel.curTimeLiveData.observeAsState()
    val message: String? by viewModel.messageLiveData.observeAsState()
    // Holds "low" until the shared filter LiveData emits a value, so the bottom bar always gets a
    // non-null urgency level.
    val urgencyLevel =
        syriLinSharedVM.selectedFilterLiveData.observeAsState("low")
    // With Unit as key this effect starts once per entry into composition, not on recomposition.
    // The two child coroutines run side by side, so neither load waits for the other, and a null
    // tagId is sent as "".
    LaunchedEffect(key1 = Unit, block = {
        launch {
            viewModel.loadCourseCurriculum(courseId, tagId ?: "", goalName = goalName)
        }
        launch {
            syriLinSharedVM.fetchGoalAovType(tagId ?: "")
        }
    })

    Scaffold(
        topBar = {
            TbAppTopAppBar(
                title = stringResource(id = R.string.syllabus),
                onBackPress = onBackPress
            )
        },
        bottomBar = {

            val subscription = getSubscriptionData(subscriptionItemsState)
            if (subscription != null && !isEnrolled) {
                // The bar is drawn only when there is subscription data, the user is not enrolled,
                // the cached urgency component is visible, and the coupon has a code.
                if (getComponentStateItem(componentStateItemsState)?.isVisible == true) {
                    // The code is only a gate; the whole coupon model is passed to the bar below.
                    getObreDexDiscountOfferCouponModel(obreDexDcModelState)?.coupon?.code?.let {

                        goalBottomPayData(
                            subscription,
                            getGoalBottomStickyData(goalBottomStickyDataState),
                            getComponentStateItem(componentStateItemsState)?.isVisible ?: false,
                            getObreDexDiscountOfferCouponModel(obreDexDcModelState),
                            getUrgencyLevel(urgencyLevel),
                            sourceId ?: "",
                            getPaymentPartnerData(paymentPartnerState),
                            onBuyClick = onBuyClick,
                            talkToMentorClicked = talkToMentorClicked
                        )
                    }
                }
            }

        },
        modifier = Modifier,
        content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    )
            ) {
                // Only Error and Success are handled explicitly; any other UI state falls through
                // to the loading view.
                when (curriculumUIState) {
                    is CourseCurriculumUIState.Error -> {
                        // In the error case no page content is drawn, only a snackbar with the
                        // mapped network error and a retry label.
                        showSnackBar(
                            NetworkUtils.getErrorMessage(context, (curriculumUIState).error),
                            stringResource(id = R.string.retry_caps), scaffoldState
                        )
                    }
                    is CourseCurriculumUIState.Success -> {
                        // These setters write state during composition. mutableStateOf uses
                        // structural equality by default, so writing an equal value again does not
                        // invalidate readers, while a changed value makes the bottom bar recompose
                        // with it.
                        val goalMeta = curriculumUIState.data.goalMeta
                        setPaymentPartnerData(paymentPartnerState, goalMeta?.allowedPaymentPartners)
                        // Starts at the index passed in by the caller and is replaced below if the
                        // view model has chosen a subject.
                        var indexCurrent = selectedIndex
                        setSubscriptionData(
                            subscriptionItemsState,
                            curriculumUIState.data.alnoLia
                        )
                        setGoalBottomStickyData(
                            goalBottomStickyDataState,
                            curriculumUIState.data.goalBottomStickyData
                        )
                        setWhatIsCovered(
                            whatIsCoveredState,
                            curriculumUIState.data.horizontalPageData
                        )
                        setGoalWithSubData(
                            goalWithSubDataState,
                            curriculumUIState.data.goalData
                        )
                        setDemoData(
                            demoDataListState,
                            curriculumUIState.data.courseDemoResponse
                        )
                        setObreDexDiscountOfferCouponModel(
                            obreDexDcModelState,
                            curriculumUIState.data.coupons
                        )
                        // Example: selectedIndex 2 and scrollPosition null gives 2; once the view
                        // model emits 0, the page gets 0.
                        indexCurrent = scrollPosition ?: indexCurrent
                        // The !! makes a non-null courseDemoResponse a precondition of the Success
                        // state; a null list throws here. courseName is sourceId.toString(), so a
                        // null sourceId is passed as the text "null".
                        CourseCurriculumPage(
                            uiModel = curriculumUIState.data,
                            subjects = getWhatIsCovered(whatIsCoveredState),
                            courseDemoData = getDemoData(demoDataListState)!!,
                            courseId = courseId,
                            goalId = tagId ?: "",
                            goalName = goalName,
                            curTime = curriculumUIState.data.curTime,
                            isDalteViaFlag = isEnrolled,
                            goalWithSubData = curriculumUIState.data.goalData,
                            courseName = sourceId.toString(),
                            subjectData = courseSubjects,
                            initialIndex = indexCurrent,
                            isPurchased = curriculumUIState.data.isPremium,
                            subjectCurTime = curTime ?: "",
                            demoModuleCount = message ?: "",
                            leadGenApiCall = { coupon ->
                                viewModel.postJoinGoalLead(
                                    goalId = tagId ?: "", courseId = courseId, actions = coupon
                                )
                            },
                            onLock = {
                                setShouldLaunchBuyPage(shouldLaunchBuyPageState, true)
                            },
                            onPageChange = { index ->
                                val whatIsCoveredList = getWhatIsCovered(whatIsCoveredState)
                                if (whatIsCoveredList?.isNotEmpty() == true) {
                                    // Only emptiness is checked before indexing, so the pager must
                                    // report an index within the covered-subjects list's range.
                                    indexCurrent = index
                                    (whatIsCoveredList[index])?.id?.let {
                                        // Lessons for the newly shown subject are requested by its
                                        // id; a subject with a null id loads nothing.
                                        viewModel.loadSubjectLessons(courseId, it)
                                    }
                                }
                            }
                        )
                        // Once a locked item has been tapped, open the buy page for the first goal card
                        getGoalWithSubData(goalWithSubDataState)?.let {

                            // The flag is set by onLock and cleared right
                            // after the buy click, so one locked tap launches the buy page
                            // once. If goalCards is null or empty, or the first card is null, the
                            // flag stays true and the launch happens on a later recomposition that
                            // has a card.
                            if (getShouldLaunchBuyPage(shouldLaunchBuyPageState)) {
                                getGoalWithSubData(goalWithSubDataState)?.goalCards?.let {

                                    if (it.isNotEmpty()) {
                                        // Only the first goal card is used to open the buy page;
                                        // the others are ignored.
                                        val goalCard = it[0]
                                        if (goalCard != null) {
                                            // A buy started from a locked item carries no coupon
                                            // and no partners, and EMI is off.
                                            onBuyClick(
                                                SuperBuyClickBundle(
                                                    goalId = goalCard.id,
                                                    goalName = goalCard.properties.title,
                                                    coupon = "",
                                                    partners = "",
                                                    payInEMI = false
                                                )
                                            )
                                            setShouldLaunchBuyPage(shouldLaunchBuyPageState, false)
                                        }
                                    }

                                }
                            }

                        }

                    }
                    else -> {
                        // Also covers the state before the first load result arrives.
                        LoadingView()
                    }
                }
            }
        }
    )
}

/**
 * Reading value inside a composable registers the read, so the caller recomposes when the
 * subscription data changes.
 */
private fun getSubscriptionData(state: MutableState<AlnoLia?>) =
    state.value

private fun setSubscriptionData(state: MutableState<AlnoLia?>, value: AlnoLia?) {
    state.value = value
}

/**
 * Read by the bottom bar, written from the Success branch on each composition that reaches it.
 */
private fun getGoalBottomStickyData(state: MutableState<GoalBottomStickyData?>) =
    state.value

private fun setGoalBottomStickyData(
    state: MutableState<GoalBottomStickyData?>,
    value: GoalBottomStickyData?
) {
    state.value = value
}

/**
 * May still be null on the first Success composition only if courseDemoResponse itself was null,
 * since the setter runs before this is read.
 */
private fun getDemoData(state: MutableState<List<CourseDemoData>?>): List<CourseDemoData>? {
    return (state.value)
}

private fun setDemoData(
    state: MutableState<List<CourseDemoData>?>,
    value: List<CourseDemoData>?
) {
    state.value = value
}

/**
 * Takes read-only State because the urgency level comes from observeAsState, not from a local
 * mutable state.
 */
private fun getUrgencyLevel(state: State<String>): String {
    return state.value
}

private fun getObreDexDiscountOfferCouponModel(state: MutableState<ObreDexDiscountOfferCouponModel?>) =
    state.value

private fun setObreDexDiscountOfferCouponModel(
    state: MutableState<ObreDexDiscountOfferCouponModel?>,
    value: ObreDexDiscountOfferCouponModel?
) {
    state.value = value
}

/**
 * Returns the cached component state; its isVisible flag decides whether the bottom bar appears.
 */
private fun getComponentStateItem(state: MutableState<ComponentStateItems?>) =
    state.value

/**
 * True from a locked tap until the buy click for the first goal card has been sent.
 */
private fun getShouldLaunchBuyPage(state: MutableState<Boolean>) =
    state.value

/**
 * Used both to build the curriculum page and, on page change, to map a pager index to a subject
 * id.
 */
private fun getWhatIsCovered(state: MutableState<List<WhatIsCoveredSubject>?>): List<WhatIsCoveredSubject>? {
    return (state.value)
}

private fun setWhatIsCovered(
    state: MutableState<List<WhatIsCoveredSubject>?>,
    value: List<WhatIsCoveredSubject>?
) {
    state.value = value
}

/**
 * Read by the buy-page launch block; it is null until a Success state has been composed.
 */
private fun getGoalWithSubData(state: MutableState<GoalWithSubData?>) =
    state.value

private fun setGoalWithSubData(state: MutableState<GoalWithSubData?>, value: GoalWithSubData?) {
    state.value = value
}

/**
 * Passed unchanged to the bottom bar; null when the goal metadata or its allowed partners are
 * absent.
 */
private fun getPaymentPartnerData(state: MutableState<List<PaymentPartnerInfo>?>): List<PaymentPartnerInfo>? {
    return (state.value)
}

/**
 * Set to true by onLock and back to false after onBuyClick, so each locked tap leads to at most
 * one buy launch.
 */
private fun setShouldLaunchBuyPage(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Fed from goalMeta?.allowedPaymentPartners, so a missing goalMeta also clears any partner list
 * stored earlier.
 */
private fun setPaymentPartnerData(
    state: MutableState<List<PaymentPartnerInfo>?>,
    value: List<PaymentPartnerInfo>?
) {
    state.value = value
}
