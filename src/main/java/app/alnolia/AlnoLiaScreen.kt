/*
 * Builds the Compose UI for a subscription plans page. It has a scrolling list assembled from an
 * ordered list of UIComponent ids, a bottom payment bar with savings, EMI and pay-in-3 strips, a
 * renewal banner, and shimmer placeholders for loading. AlnoLiaList reads the goal, coupons,
 * subscriptions and a days-left LiveData from AlnoLiaViewModel and maps each component id to zero
 * or more LazyColumn items. AlnoLiaPageBottomBar derives prices and flags from the subscription
 * whose id the view model holds as selected, then hands them to ProceedToPaymentView, which picks
 * which strip to show above the pay button. The list shares its scroll state with FaqItemsContent,
 * and it shares scrollHeight and the EMI-visible flag with IndividualTeacherItem.
 */
package app.alnolia

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.goalpage.GoalRenewalHeader
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.payInEMI.PayInEMIComponentDetails
import app.animation.RequestCallbackViewModel
import app.goal.state.ComponentStateCache
import app.obdaria.AlnoLiaViewModel
import app.landing.SyriLinSharedViewModel
import app.symeto.SuperFacultyPitchView
import app.extensions.withHttpScheme
import app.ui.components.Switch as CustomSwitch
import app.ui.components.isDarkMode
import androidx.compose.material.SwitchDefaults.colors as switchColors
import app.ui.emi.PayInEMIsStrip as payInEmisStrip
import xv0.dashedBorder
import app.ui.components.ShimmerBox
import theme.bodyTextStyle
import app.ui.theme.emiHighlightColor
import theme.BaseColors.goldWithLightSupport
import theme.BaseColors.grey10WithDarkSurfaceColorInDark
import app.ui.theme.highlightTextStyle
import app.ui.theme.lightContentColor
import app.ui.theme.payInStripDarkBackground
import app.ui.theme.renewalBorderColor
import app.ui.theme.renewalHighlightColor
import app.ui.theme.renewalTextColor
import theme.BaseColors.savingsGradientEnd
import theme.BaseColors.savingsGradientStart
import app.ui.theme.shimmerItemBackground
import app.ui.theme.switchTrackDark
import app.ui.theme.switchTrackLight
import app.ui.theme.toggleRowBorderColor
import app.ui.theme.toggleRowTextStyle
import app.alnolia.AlnoLiaComposables.AlnoLiaItem
import app.alnolia.AlnoLiaComposables.AlnoLiaNoPlansAvailableItem
import app.alnolia.AlnoLiaComposables.AlnoLiaSinglePlanItem
import app.alnolia.AlnoLiaComposables.PlanSelectionContent
import app.alnolia.AlnoLiaComposables.PlanSelectionTitleItem
import app.alnolia.AlnoLiaComposables.ProceedToPaymentContent
import kotlin.math.floor

/**
 * Height in dp taken off the screen height before the FAQ height limit is derived in
 * AlnoLiaList.
 */
private const val MAX_SCREEN_SUBTRACT = 126

/**
 * Wraps SuperFacultyPitchView with fixed flag arguments, 30dp top padding and click handlers that
 * do nothing, so taps on faculty, view-all or explore do not react here.
 */
@Composable
fun GoalFacultySection(goalTitle: String, faculties: List<GoalFaculty>) {
    SuperFacultyPitchView(
        goalTitle,
        true,
        faculties,
        false,
        false,
        modifier = Modifier.padding(top = 30.dp),
        onFacultyClick = {},
        viewAllEducatorClick = {},
        onExploreGoalClick = {}
    )
}

/**
 * Renewal banner with a dashed rounded outline, a thin red strip at the start, a status sentence
 * and an hourglass at the end. A null header reads as neither trial nor expired, so it produces
 * "Your Zaltetia subscription is expiring". With isTrial = true and isExpired = true the text is
 * "Your Zaltetia trial has expired", with "expired" drawn in renewalHighlightColor.
 */
@Composable
fun GoalRenewalHeaderUI(goalRenewalHeader: GoalRenewalHeader?) {
    ConstraintLayout(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(
                if (isDarkMode()) grey10WithDarkSurfaceColorInDark()
                else Color(0x52FED5D8)
            )
    ) {
        // Four constraint references. The border box is centred on the parent, while the strip,
        // text and hourglass are placed along one vertical centre line.
        val (borderBox, halfRoundedImage, headerText, hourglassImage) = createRefs()

        // Empty Box whose only job is to draw the dashed outline; its border colour switches to a
        // translucent red in dark mode.
        Box(
            modifier = Modifier
                .constrainAs(borderBox) {
                    centerTo(parent)
                }
                .dashedBorder(
                    1.5.dp,
                    if (isDarkMode()) Color(0x52F04354) else MaterialTheme.colors.renewalBorderColor,
                    RoundedCornerShape(10.dp),
                    6.dp,
                    5.dp
                )
        ) {
        }

        // A 3dp by 34dp strip pinned to the start edge, with zIndex 1 so it draws over the dashed
        // border box.
        Image(
            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.bg_half_rounded_red),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(halfRoundedImage) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                }
                .zIndex(1f)
                .width(3.dp)
                .height(34.dp)
        )

        // Anchored to the strip's end, so the text always starts right after it.
        Text(
            text = buildAnnotatedString {
                // Both null checks compare with true, so a missing header or a missing flag falls
                // back to "subscription" and to "is … expiring".
                append("Your Zaltetia " + if (goalRenewalHeader?.isTrial == true) "trial" else "subscription")
                if (goalRenewalHeader?.isExpired == true) {
                    append(" has ")
                } else {
                    append(" is ")
                }
                withStyle(style = SpanStyle(color = MaterialTheme.colors.renewalHighlightColor)) {
                    append(if (goalRenewalHeader?.isExpired == true) "expired" else "expiring")
                }
            },
            modifier = Modifier.constrainAs(headerText) {
                start.linkTo(halfRoundedImage.end)
                centerVerticallyTo(parent)
            },
            color = if (isDarkMode()) goldWithLightSupport() else renewalTextColor(),
            style = bodyTextStyle
        )

        // Pinned to the end edge with only its height fixed, so its width follows the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.hourglass_red),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(hourglassImage) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
                .height(38.dp)
        )
    }
}


/**
 * Builds the plans page list. topContentComposable always comes first, and
 * AlnoLiaNoPlansAvailableItem is always last whenever isPlanAvailable is false. Between them,
 * items follow the order of list, and ids not handled below add nothing. onSubscriptionListLoaded
 * runs once the subscription count becomes non-zero, and the toggle and coupon callbacks go on to
 * the plan selection and coupon items.
 */
@Composable
fun AlnoLiaList(
    topContentComposable: @Composable () -> Unit,
    list: List<UIComponent>,
    viewModel: AlnoLiaViewModel,
    requestCallbackViewModel: RequestCallbackViewModel,
    obreDexLandingViewModel: SyriLinSharedViewModel,
    isPlanAvailable: Boolean,
    onOfferKnowMoreClick: (PlansKnowMoreDTO) -> Unit,
    onSubscriptionListLoaded: (Boolean) -> Unit,
    onToggleClicked: (Boolean) -> Unit,
    onCouponApply: (String, Boolean) -> Unit
) {
    // Shared with showContent and with FaqItemsContent, so FAQ scrolling and the visibility check
    // work on the same list position.
    val listState = rememberLazyListState()
    // Extra offset added to the request callback item's position before it is compared with the viewport
    val scrollHeight = remember { mutableStateOf(0) }

    // derivedStateOf re-runs only when the scroll flag, the layout info or scrollHeight change.
    // Readers recompose only when the Boolean result flips, not on every scroll frame.
    val showContent = remember {
        derivedStateOf {
            listState.isScrollInProgress &&
                listState.layoutInfo.visibleItemsInfo.any {
                    // The request callback item counts as on screen only if its top edge, shifted
                    // by scrollHeight, is still above the viewport end offset. If that item is not
                    // composed, visibleItemsInfo does not contain its key and the result is false.
                    it.key == "ReqCallBack" && it.offset + scrollHeight.value < listState.layoutInfo.viewportEndOffset
                }
        }
    }

    // Works as a one-way latch. It is set to true once the callback item has been seen during a
    // scroll and nothing here sets it back. The state object itself goes to IndividualTeacherItem
    // so that item reads the same value.
    val isEmiVisibleState = remember { mutableStateOf(false) }
    var isEmiVisible by isEmiVisibleState

    // The effect launches each time this branch enters composition. If showContent turns false and
    // then true again, it launches again, and the isEmiVisible guard makes the repeat a no-op.
    if (showContent.value) {
        LaunchedEffect(Unit) {
            if (!isEmiVisible) {
                isEmiVisible = true
            }
        }
    }

    // Nullable until the LiveData emits. Every use below compares it with true, so null behaves
    // like false.
    val showEmiPlansOnly = viewModel.getDaysLeftState().observeAsState().value
    val goal = viewModel.getGoal()
    val renewalHeader = viewModel.getGoalRenewalHeader()

    val context = LocalContext.current
    // The cache is consulted only when the goal has an id. The banner image and deeplink are used
    // only when the cached state is marked visible; otherwise both are null.
    val items = goal?.goalId?.let { ComponentStateCache.findComponentState("plansPageImage", it) }
    val plansPageImage = if (items?.isVisible == true) items.image else null
    val plansPageDeeplink = if (items?.isVisible == true) items.deeplink else null
    val selectedPlanIndex = remember { mutableStateOf(-1) }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // A pixel height cap for the FAQ block. Take screenHeightDp 800: 800 − 126 = 674dp, which is
    // 1348px at density 2.0. Multiplying by 4 and dividing by 5 gives 1078.4px.
    val maxHeight = with(density) { (configuration.screenHeightDp - MAX_SCREEN_SUBTRACT).dp.toPx() } * 4 / 5

    // Builds a fresh snapshot list from the coupons on every recomposition. A null result skips
    // the whole coupon part of "goal_subscription".
    val courseItems = viewModel.getCoupons()?.toMutableStateList()

    val subscriptions = viewModel.getSubscriptions()

    // Keyed on the count, so the callback fires on first composition with a non-empty list and
    // again whenever the size changes. A later change of showEmiPlansOnly alone does not fire it
    // again, and the value passed is the one current at launch.
    LaunchedEffect(subscriptions.size) {
        if (subscriptions.isNotEmpty()) {
            onSubscriptionListLoaded(showEmiPlansOnly == true)
        }
    }

    val coroutineScope = rememberCoroutineScope()

    // Components are read in the order of list, so moving an id in that list moves its items on
    // the page.
    LazyColumn(state = listState) {
        item {
            topContentComposable()
        }

        list.forEach {
            when (it.id) {
                "educator_info" -> {
                    // The goal title row needs both faculties and available plans. The callback
                    // item below needs only available plans.
                    if (viewModel.getFaculties().isNotEmpty() && isPlanAvailable) {
                        item {
                            GoalTitleItem(goal, viewModel)(this)
                        }
                    }

                    if (isPlanAvailable) {
                        // This key must match the string checked in showContent, or the EMI latch
                        // never trips. LazyColumn rejects duplicate keys, so "educator_info" can
                        // occur at most once in list while plans are available.
                        item(key = "ReqCallBack") {
                            IndividualTeacherItem(scrollHeight, requestCallbackViewModel, goal, 0, isEmiVisibleState)(this)
                        }
                    }
                }

                "faq" -> {
                    // FAQs need available plans, a non-null goal and a non-null faqs list.
                    // maxHeight is passed in pixels.
                    if (isPlanAvailable && goal != null) {
                        val faqs = goal.goalProperties?.faqs
                        if (faqs != null) {
                            item {
                                FaqItemsContent(faqs, coroutineScope, listState, maxHeight, viewModel)(this)
                            }
                        }
                    }
                }

                "super_pitch_numbers" -> {
                    // A null or empty banner image shows the pitch numbers followed by a 20dp
                    // spacer; otherwise the banner replaces them. The pitch items also need
                    // non-null pitchNumbers, or nothing is added.
                    if (plansPageImage.isNullOrEmpty()) {
                        val pitches = goal?.goalProperties?.pitchNumbers
                        if (pitches != null) {
                            item {
                                ProductPitchesContent(pitches)(this)
                            }
                            item {
                                Spacer(modifier = Modifier.height(20.dp))
                            }
                        }
                    } else {
                        item {
                            AlnoLiaBannerItem(plansPageImage, plansPageDeeplink, context, goal, items, viewModel)(this)
                        }
                    }
                }

                "goal_subscription" -> {
                    // The offer header appears whenever the coupon list is non-null, even if it is
                    // empty. The coupon plans item appears only when it has entries.
                    courseItems?.let { courses ->
                        item {
                            OfferHeaderItem(viewModel)(this)
                        }

                        if (courses.isNotEmpty()) {
                            item {
                                SubscriptionPlansItem(showEmiPlansOnly, courses, viewModel, onCouponApply, coroutineScope)(this)
                            }
                        }
                    }

                    if (subscriptions.isNotEmpty()) {
                        // hasEmi is true if any subscription has EMIs. hasNoCostEmi is true if any
                        // such subscription's first EMI has raisePercentage 0. For example, with
                        // plan A's EMIs [raise 5] and plan B's EMIs [raise 0, raise 3], both flags
                        // become true. Only the first EMI of each plan is checked.
                        var hasEmi = false
                        var hasNoCostEmi = false
                        for (sub in subscriptions) {
                            if (!sub.emis.isNullOrEmpty()) {
                                hasEmi = true
                                val firstEmi = sub.emis?.firstOrNull()
                                if (firstEmi != null && firstEmi.raisePercentage == 0) {
                                    hasNoCostEmi = true
                                }
                            }
                        }
                        val isSinglePlan = subscriptions.size == 1

                        item {
                            PlanSelectionTitleItem()
                        }

                        // A single plan without EMIs gets AlnoLiaSinglePlanItem only when its cost
                        // is 0. A single paid plan without EMIs gets neither that item nor the
                        // selection content. Every other case shows PlanSelectionContent with the
                        // EMI flags and the toggle callback.
                        if (isSinglePlan && !hasEmi) {
                            if (subscriptions[0].cost == 0) {
                                item {
                                    AlnoLiaSinglePlanItem()
                                }
                            }
                        } else {
                            item {
                                PlanSelectionContent(hasEmi, hasNoCostEmi, showEmiPlansOnly, viewModel, onToggleClicked)
                            }
                        }

                        // In EMI-only mode, plans without EMIs are dropped from the list.
                        // isSinglePlan is still based on the unfiltered count.
                        val subscriptionsToShow = if (showEmiPlansOnly == true) {
                            subscriptions.filter { !it.emis.isNullOrEmpty() }
                        } else {
                            subscriptions
                        }

                        items(subscriptionsToShow) { subscription ->
                            AlnoLiaItem(
                                subscription,
                                viewModel,
                                showEmiPlansOnly,
                                isSinglePlan,
                                onOfferKnowMoreClick,
                                goal
                            )
                        }
                    }
                }

                "subscription_days_left", "expired_info" -> {
                    // Both ids map to the same banner, so a list holding both shows it twice.
                    item {
                        GoalRenewalHeaderUI(renewalHeader)
                    }
                }

                else -> {
                }
            }
        }

        // Added after all components, so it sits at the bottom whatever order list has.
        if (!isPlanAvailable) {
            item {
                AlnoLiaNoPlansAvailableItem()
            }
        }
    }
}

/**
 * Reads the selected subscription from the view model and derives its old price, current price,
 * savings, first EMI and pay-in-3 availability. These go to ProceedToPaymentView. The proceed
 * callback sends a subscription with EMIs but outside EMI mode to onEmiProceedClick, and
 * everything else to onclick. With no matching selection neither callback runs.
 */
@Composable
fun AlnoLiaPageBottomBar(
    viewModel: AlnoLiaViewModel,
    isPayIn3Selected: Boolean = false,
    isEmiMode: Boolean = false,
    onclick: (AlnoLia, Boolean) -> Unit,
    onPayInEMIsStripClick: () -> Unit,
    onEmiProceedClick: (AlnoLia) -> Unit
) {
    val selectedSubscriptionId = viewModel.getSelectedSubscriptionId()
    // Observing the selected-id LiveData subscribes this composable, so a new selection triggers
    // recomposition and the plain reads of the id and subscription here are taken again.
    val isNoPlanSelected = viewModel.getSelectedSubscriptionIdLiveData().observeAsState().value == "-1"
    val isPlanSelected = viewModel.getSubscriptions().isNotEmpty() &&
        selectedSubscriptionId.isNotEmpty() && selectedSubscriptionId != "-1"

    // Null when no subscription matches the id, for example "-1". All values derived from it then
    // fall back to 0, false or null.
    val selectedSubscription: AlnoLia? = viewModel.findSubscriptionById(selectedSubscriptionId)
    val hasUnappliedCoupon = selectedSubscription != null && !selectedSubscription.couponApplied &&
        !selectedSubscription.coupon.isNullOrEmpty()

    // True only if some allowed payment partner has plan "payIn3". A null subscription or a null
    // partner list gives a null filter result, which counts as empty, so the flag is false.
    val isPayIn3Available =
        !(selectedSubscription?.allowedPaymentPartners?.filter { it.plan == "payIn3" }.isNullOrEmpty())

    // hasEmiPlans looks at every subscription, while hasEmis below looks only at the selected one.
    // The first decides which strip family ProceedToPaymentView uses, and the second drives
    // routing and the EMI strip.
    val firstEmiSubscription = viewModel.getSubscriptions().firstOrNull { !it.emis.isNullOrEmpty() }
    val hasEmiPlans = firstEmiSubscription != null

    val hasEmis = !selectedSubscription?.emis.isNullOrEmpty()

    val isFree = viewModel.isSelectedSubscriptionFree()
    val oldCost = selectedSubscription?.oldCost?.toLong() ?: 0L
    val cost = selectedSubscription?.cost?.toLong() ?: 0L
    // Both parts default to 0. For example, priceDrop 500 plus discountedMoney 200 gives 700, and
    // a non-zero result shows the savings banner.
    val savings = ((selectedSubscription?.priceDrop ?: 0) + (selectedSubscription?.discountedMoney ?: 0)).toLong()

    val emi = selectedSubscription?.emis?.firstOrNull()

    // The EMI strip needs both an EMI-capable selection and EMI mode from the caller.
    val showPayInEmisStrip = hasEmis && isEmiMode

    // Runs in this order: record the click with the selected plan's first EMI, mark processing,
    // drop a coupon that no longer applies, and only then hand off to the caller.
    val onProceedToEmi = {
        viewModel.postViewEmiPlansClickedAttributes(selectedSubscription?.emis?.firstOrNull(), "Purchase Screen Strip")
        viewModel.setProcessing(true)
        viewModel.clearAppliedCouponIfInvalid()
        onPayInEMIsStripClick()
    }

    // The isEmi flag from the view is ignored when the selection has EMIs outside EMI mode. That
    // path always goes to onEmiProceedClick.
    val onProceedToPayment: (Boolean) -> Unit = { isEmi: Boolean ->
        if (hasEmis && !isEmiMode) {
            selectedSubscription?.let { onEmiProceedClick(it) }
        } else {
            selectedSubscription?.let { onclick(it, isEmi) }
        }
    }

    ProceedToPaymentView(
        oldCost,
        cost,
        savings,
        isFree,
        emi,
        hasEmiPlans,
        isPayIn3Selected,
        isPayIn3Available,
        showPayInEmisStrip,
        onProceedToEmi,
        onProceedToPayment
    )
}

/**
 * Full-width strip offering payment in three parts. A tap anywhere on the row calls onClick(true).
 * The amount uses grouped digits from the default locale, so 3333 shows as " ₹3,333" in an English
 * locale.
 */
@Composable
fun PayIn3Strip(
    amount: Long,
    payInEMIComponentDetails: PayInEMIComponentDetails,
    onClick: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(if (isDarkMode()) payInStripDarkBackground() else Color(0xFFE1EAFD))
            .clickable { onClick(true) }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = MaterialTheme.colors.onSurface)) {
                    append(stringResource(com.dornerio.tbapp.resource_module.R.string.pay_in_three_emis_of))
                }
                withStyle(style = SpanStyle(color = MaterialTheme.colors.secondaryVariant, fontWeight = FontWeight.Bold)) {
                    append(" ₹" + String.format("%,d", amount))
                }
            },
            textAlign = TextAlign.Center,
            style = bodyTextStyle
        )
        // The "via" label, partner logo, partner name and arrow appear only when a partner image
        // URL is present. A missing name shows as empty text.
        if (!payInEMIComponentDetails.viaPartnerImage.isNullOrEmpty()) {
            Text(
                " via",
                color = MaterialTheme.colors.onSurface,
                style = bodyTextStyle
            )
            Image(
                painter = rememberAsyncImagePainter(payInEMIComponentDetails.viaPartnerImage?.withHttpScheme()),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .height(16.dp)
                    .wrapContentWidth()
            )
            Text(
                payInEMIComponentDetails.viaPartnerName ?: "",
                modifier = Modifier.padding(horizontal = 4.dp),
                color = Color(0xFF00D3C1),
                style = highlightTextStyle()
            )
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.surface),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.ic_arrow_right_blue),
                    contentDescription = null,
                    modifier = Modifier.size(8.dp),
                    tint = MaterialTheme.colors.secondaryVariant
                )
            }
        }
    }
}

/**
 * Bottom payment block, stacked top to bottom: an optional savings banner, then either an EMI
 * strip or a pay-in-3 strip, then the payment content. finalCost is the cost divided into three
 * when pay-in-3 is selected or available. emiAmount is the first EMI instalment, or the full cost
 * when there is none.
 */
@Composable
fun ProceedToPaymentView(
    oldCost: Long,
    cost: Long,
    savings: Long,
    isFree: Boolean,
    emi: Emi? = null,
    hasEmiPlans: Boolean = false,
    isPayIn3Selected: Boolean = false,
    isPayIn3Available: Boolean = false,
    showEmiStrip: Boolean = false,
    onPayInEMIsStripClick: () -> Unit = {},
    onclick: (Boolean) -> Unit,
) {
    // For example, cost 10000 gives floor(3333.33) = 3333. This applies whenever pay-in-3 is
    // merely available, not only when it is selected.
    val finalCost = if (isPayIn3Selected || isPayIn3Available) floor(cost / 3.0).toLong() else cost

    // remember has no key here, so the remote config is read once while this view stays in
    // composition. A later config change is not seen until it re-enters.
    val details = remember {
        RemoteConfigManager.getInstance().payInEmiComponentDetails()
    }
    val emiPaymentStructures = emi?.emiPaymentStructures
    // Recomputed only when the EMI structure list changes. With no EMI or an empty list the full
    // cost is used.
    val emiAmount = remember(emiPaymentStructures) {
        emi?.emiPaymentStructures?.getOrNull(0)?.amount ?: cost
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .shadow(2.dp)
    ) {
        // Hidden only when savings is exactly 0.
        if (savings != 0L) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.horizontalGradient(listOf(savingsGradientStart(), savingsGradientEnd(), savingsGradientEnd()))
                    )
            ) {
                Text(
                    text = buildAnnotatedString {
                        append("Your total savings: ")
                        withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                            append("₹" + String.format("%,d", savings))
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    color = lightContentColor(),
                    textAlign = TextAlign.Center,
                    style = highlightTextStyle()
                )
            }
        }

        // When any subscription has EMIs, the pay-in-3 strip is never shown, even if the selected
        // plan has none. In that case the EMI strip also needs showEmiStrip and a non-null first
        // EMI.
        if (hasEmiPlans) {
            if (showEmiStrip && emi != null) {
                // A raise percentage of 0 marks the EMI as no-cost and supplies the strip's "No
                // Cost EMI" label.
                val msg = if (emi.raisePercentage == 0) "No Cost EMI" else null
                val amount = emi.emiPaymentStructures.firstOrNull()?.amount.toString()
                val isNoCostEmi = emi.raisePercentage == 0

                payInEmisStrip(
                    Modifier.fillMaxWidth(),
                    true,
                    msg,
                    true,
                    emi.split,
                    amount,
                    isNoCostEmi,
                    onPayInEMIsStripClick
                )
            }
        } else {
            // Pay-in-3 also needs the remote config object to be present with showPlansPageStrip
            // true. A tap calls onclick(true), the same as picking the EMI path.
            if (isPayIn3Available && !isPayIn3Selected &&
                (details != null && details.showPlansPageStrip == true)
            ) {
                PayIn3Strip(finalCost, details, onclick)
            }
        }

        Surface {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 18.dp)
            ) {
                // Receives both the raw cost and finalCost, plus emiAmount and the EMI strip flag,
                // so it can choose which price to show.
                ProceedToPaymentContent(
                    isPayIn3Selected,
                    oldCost,
                    cost,
                    emi,
                    showEmiStrip,
                    emiAmount,
                    finalCost,
                    isFree,
                    onclick
                )
            }
        }
    }
}

@Composable
@Preview
fun SuperSubscriptionListItemShimmer() {
    // One 76dp placeholder card with two shimmer bars at opposite ends.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .background(MaterialTheme.colors.shimmerItemBackground(), RoundedCornerShape(12.dp))
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            ShimmerBox(
                Modifier
                    .height(18.dp)
                    .width(155.dp),
                4.dp
            ) {
            }

            ShimmerBox(
                Modifier
                    .height(18.dp)
                    .width(64.dp),
                4.dp
            ) {
            }
        }
    }
}

/**
 * Delegates to SuperSubscriptionListShimmer so the loading screen and its preview share one
 * layout.
 */
@Composable
@Preview
fun SuperSubscriptionListLoadingUI() {
    //Loading dummy screen
    SuperSubscriptionListShimmer()
}

@Composable
@Preview
fun SuperSubscriptionListShimmer() {
    // Centred over the full available size: a title bar, a subtitle bar, a 60dp gap, then two
    // placeholder cards 12dp apart.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShimmerBox(
            Modifier
                .height(18.dp)
                .width(172.dp),
            4.dp
        ) {
        }

        Spacer(modifier = Modifier.height(12.dp))

        ShimmerBox(
            Modifier
                .height(16.dp)
                .width(282.dp),
            4.dp
        ) {
        }

        Spacer(modifier = Modifier.height(60.dp))

        SuperSubscriptionListItemShimmer()

        Spacer(modifier = Modifier.height(12.dp))

        SuperSubscriptionListItemShimmer()
    }
}

/**
 * Row with a rupee icon, an EMI availability label, a "view EMI plans" label and a switch.
 * isNoCostEmi chooses the no-cost label text.
 */
@Composable
fun ViewEMIPlansToggleRowUI(
    modifier: Modifier,
    isNoCostEmi: Boolean,
    isChecked: Boolean = false,
    onToggle: (Boolean) -> Unit = {}
) {
    // Keyed on isChecked, so the switch resets whenever the caller passes a new value.
    // onCheckedChange only forwards to onToggle and never writes checkedState, so the switch moves
    // only when the caller supplies a new isChecked.
    val checkedState = remember(isChecked) { mutableStateOf(isChecked) }
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .border(1.dp, MaterialTheme.colors.toggleRowBorderColor, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colors.surface)
            .padding(horizontal = 10.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_rupee_with_border_22dp),
            contentDescription = "Rupee icon",
            modifier = Modifier
                .size(22.dp)
                .padding(1.dp),
            tint = emiHighlightColor()
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            stringResource(if (isNoCostEmi) R.string.no_cost_emi_available else R.string.emi_available),
            color = emiHighlightColor(),
            style = toggleRowTextStyle()
        )
        // A weighted spacer takes the leftover width, pushing the second label and the switch to
        // the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            stringResource(R.string.view_emi_plans),
            color = MaterialTheme.colors.onSurface,
            style = toggleRowTextStyle()
        )
        // The unchecked track colour depends on dark mode. The thumb uses lightContentColor in
        // both states.
        CustomSwitch(
            checked = checkedState.value,
            colors = switchColors(
                checkedThumbColor = lightContentColor(),
                checkedTrackColor = MaterialTheme.colors.secondary,
                uncheckedThumbColor = lightContentColor(),
                uncheckedTrackColor = if (isDarkMode()) switchTrackDark() else switchTrackLight()
            ),
            modifier = Modifier.padding(start = 4.dp),
            onCheckedChange = { checked ->
                onToggle(checked)
            }
        )
    }
}
