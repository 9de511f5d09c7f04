/*
 * Renders combo goal cards and a recommended-goals section with Jetpack Compose. ComboGoalsCard
 * shows a goal's image and title, then either a price block or an active label with a validity
 * date, plus an optional sale coupon row whose countdown a coroutine refreshes every second. A tap
 * leaves the card through EventBus posts and an optional suggestion callback built by
 * sendZalmeRen. For goals the user is not enrolled in, it also writes preferences and then
 * navigates through BaseObreDexModule. SuperRecommendedGoalsCardVHComposable draws a
 * theme-dependent gradient behind a header, lists one enrolled ComboGoalsCard per goal card and
 * ends with an explore-more row that posts its own click event.
 */
package goal.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.text.parseAsHtml
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base_tb_super.R
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2 as DateFormatUtils
import com.dornerio.tbapp.models.events.tb_super.EventTellaNiaItemClicked
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalStats
import com.dornerio.tbapp.ui.sectionTitle as SectionTitle
import components.ActiveLabel
import com.dornerio.tbapp.ui.sectionTitleWithViewAll as SectionTitleWithViewAll
import app.ui.components.isDarkMode
import de.greenrobot.event.EventBus
import app.extensions.getImageUrl as getFullImageUrl
import kotlinx.coroutines.delay
import app.goal.state.AppPrefs
import suggestions.GoalSuggestionAttr
import theme.activeLabelGradientEnd
import theme.activeLabelGradientStart
import theme.appFontFamily
import theme.captionStyle
import theme.couponBackgroundDark
import theme.couponBackgroundLight
import theme.couponTextDark
import theme.couponTextLight
import theme.discountColor
import theme.headerGradientDark
import theme.headerGradientLight
import theme.labelStyle
import theme.BaseColors.sectionTitleColor
import theme.smallLabelStyle
import theme.strikePriceColor
import theme.validTillColor
import app.analytics.SearchAnalyticsEvent
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Card for one goal; isActive switches the body between pricing (false) and an active label with
 * optional validity date (true), and isEnrolled decides whether a tap goes on to analytics,
 * preference writes and navigation or stops after the click event.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ComboGoalsCard(
    goal: GoalCard,
    isEnrolled: Boolean,
    isActive: Boolean = false,
    trackSearch: Boolean = false,
    sendSuggestionEvent: Boolean = false,
    title: String? = "", // special case for all search page where we need to send different source in event
    screenName: String,
    position: Int = 0,
    validTill: String? = null,
    onZalmeRenClickEvent: (GoalSuggestionAttr) -> Unit
) {
    val coupon = goal.coupon
    val context = LocalContext.current
    // The expiry is parsed once, when the card first enters composition, because remember has no
    // key; an absent or empty expiresOn leaves it null, so the countdown loop below never starts.
    var expiryDate by remember {
        mutableStateOf(
            if (coupon?.expiresOn.isNullOrEmpty()) {
                null
            } else {
                AppUtils.parseServerTime(coupon?.expiresOn)
            }
        )
    }
    var countdownText by remember { mutableStateOf("") }

    // With a constant key the effect starts once per card instance and its coroutine is cancelled
    // when the card leaves composition, which is what stops this loop, since nothing in the loop
    // sets expiryDate back to null.
    LaunchedEffect(key1 = true) {
        while (expiryDate != null) {
            val currentMillis = System.currentTimeMillis()
            val expiryMillis = expiryDate!!.time
            val millisUntilFinished = expiryMillis - currentMillis
            // Splits the remaining time into hours, the leftover minutes and the leftover seconds;
            // for 3,725,000 ms that is 1 hour, 62 − 60 = 2 minutes and 3,725 − 62 × 60 = 5
            // seconds, formatted as "01:02:05".
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
            // Writing the state each second makes the coupon text that reads countdownText
            // recompose with the new value.
            countdownText = String.format("%02d:%02d:%02d", hours, minutes, seconds)
            delay(1000L)
        }
    }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 1.dp,
        onClick = {
            if (sendSuggestionEvent) {
                // The suggestion callback fires before any EventBus post, using screenName as the
                // source, and only when the caller opted in with sendSuggestionEvent.
                sendZalmeRen(onZalmeRenClickEvent, goal.id, goal.properties.title, screenName)
            }

            EventBus.getDefault().post(
                EventTellaNiaItemClicked(
                    Goal(goal.id, GoalStats(), null, null, false, false, null, null),
                    false
                )
            )
            if (!isEnrolled) {
                if (trackSearch) {
                    // The title parameter only picks the analytics source: exactly "All Search"
                    // gives "search", and anything else, including the default empty string, gives
                    // "search_combo_packs_click".
                    val source = if (title == "All Search") {
                        "search"
                    } else {
                        "search_combo_packs_click"
                    }

                    EventBus.getDefault().post(
                        SearchAnalyticsEvent(goal, source)
                    )

                    // The search-click event needs both search identifiers, so it is skipped when
                    // either is null; position and the fixed "Combo Packs" label come from the
                    // caller and this card.
                    if (goal.searchId != null && goal.searchPage != null) {
                        EventBus.getDefault().post(
                            SearchClickedEvent(
                                goal.searchId.toString(),
                                goal.id,
                                goal.properties.title,
                                goal.searchPage.toString(),
                                position,
                                "Combo Packs"
                            )
                        )
                    }
                }

                // Both preferences are written before navigation is started, so they are already
                // set when the next screen begins.
                AppPrefs.setSelectPurchased(goal.id)
                AppPrefs.setDashboardPageSuggestion("goalSelectionPage")
                // Navigation is requested by handing the current Android context, the fragment
                // parameters for this goal id and a fixed source string, and the target to
                // BaseObreDexModule.
                BaseObreDexModule.initBaseObreDexModule(
                    Triple(
                        context,
                        ZaltetiaFragmentParams(
                            goalId = goal.id,
                            source = "ZalteTia Pitch"
                        ),
                        BaseObreDexModule.NavigationTarget.START_ZALTETIA_FRAGMENT
                    )
                )
            }
        }
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
            ) {
                // Seven references are created up front; the old price, discount and price
                // references are attached only when the card is not active, and the active label
                // and valid-till references only when it is.
                val (imageRef, titleRef, oldPriceRef, discountRef, priceRef, activeLabelRef, validTillRef) = createRefs()

                // Prefer the card icon, fall back to the plain icon
                val cardIconUrl = goal.properties.cardIcon?.url
                // Falls back to the plain icon when the card icon URL is null or empty; if both
                // are missing, the painter receives a null model.
                val icon = if (cardIconUrl.isNullOrEmpty()) {
                    goal.properties.icon
                } else {
                    goal.properties.cardIcon?.url
                }
                Image(
                    painter = rememberAsyncImagePainter(icon?.let { getFullImageUrl(it) }),
                    contentDescription = "combo goals image",
                    modifier = Modifier
                        .width(100.dp)
                        .height(92.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .constrainAs(imageRef) {
                            // Pinning the image to both the top and bottom of the parent centres
                            // it vertically in the row when the text column is taller.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                )

                val cardTitle = goal.properties.cardTitle
                val properties = goal.properties
                // A null or empty cardTitle falls back to the goal's plain title; either one may
                // hold HTML, which parseAsHtml turns into plain text.
                val titleText = if (cardTitle.isNullOrEmpty()) {
                    properties.title
                } else {
                    properties.cardTitle
                }
                Text(
                    text = titleText?.parseAsHtml().toString(),
                    modifier = Modifier
                        .wrapContentWidth(Alignment.Start)
                        .wrapContentHeight(Alignment.Top)
                        .constrainAs(titleRef) {
                            top.linkTo(parent.top)
                            start.linkTo(imageRef.end, 12.dp)
                            end.linkTo(parent.end)
                            // fillToConstraints makes the title span from 12 dp after the image to
                            // the parent end, so long titles wrap inside that width rather than
                            // push past the card.
                            width = Dimension.fillToConstraints
                        }
                        .heightIn(min = 50.dp),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                        lineHeight = 24.sp
                    )
                )

                if (!isActive) {
                    // The struck-through old price appears only when it is strictly greater than
                    // the current cost; a missing goalSubs counts both as 0, so nothing is shown.
                    // For example, oldCost 999 and cost 799 shows "999" struck through.
                    if ((goal.goalSubs?.oldCost ?: 0) > (goal.goalSubs?.cost ?: 0)) {
                        Text(
                            text = goal.goalSubs?.oldCost.toString(),
                            modifier = Modifier.constrainAs(oldPriceRef) {
                                top.linkTo(titleRef.bottom)
                                start.linkTo(imageRef.end, 12.dp)
                                // Linking the old price's bottom to the price's top stacks it just
                                // above the price line, which itself sits on the parent's bottom.
                                bottom.linkTo(priceRef.top, 2.dp)
                            },
                            color = MaterialTheme.colors.strikePriceColor,
                            textAlign = TextAlign.Start,
                            style = labelStyle.copy(textDecoration = TextDecoration.LineThrough)
                        )

                        // The discount label is chained to the right of the old price, so it can
                        // only appear inside the old-price branch, and only when discountPercent
                        // is non-null.
                        val discountPercent = goal.discountPercent
                        if (discountPercent != null) {
                            Text(
                                text = "$discountPercent% OFF",
                                modifier = Modifier.constrainAs(discountRef) {
                                    start.linkTo(oldPriceRef.end, 6.dp)
                                    bottom.linkTo(oldPriceRef.bottom)
                                    top.linkTo(oldPriceRef.top)
                                },
                                color = MaterialTheme.colors.discountColor,
                                textAlign = TextAlign.Start,
                                style = labelStyle
                            )
                        }
                    }

                    val goalSubs = goal.goalSubs
                    if (goalSubs != null) {
                        // Months are derived by reading validity as nanoseconds, converting to
                        // whole days and integer-dividing by 30; 180 days gives "for 6 months",
                        // while 45 days gives 1.
                        Text(
                            text = "\u20b9${goalSubs.cost} for ${TimeUnit.NANOSECONDS.toDays(goalSubs.validity) / 30} months",
                            modifier = Modifier.constrainAs(priceRef) {
                                start.linkTo(imageRef.end, 12.dp)
                                bottom.linkTo(parent.bottom)
                            },
                            color = MaterialTheme.colors.onSurface,
                            textAlign = TextAlign.Start,
                            style = captionStyle
                        )
                    }
                } else {
                    // The active label sits 12 dp after the image with its bottom aligned to the
                    // image bottom, and the gradient background is applied before the constraint
                    // modifier.
                    ActiveLabel(
                        stringResource(id = R.string.active_label),
                        Color.White,
                        Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                Brush.horizontalGradient(
                                    listOf(activeLabelGradientStart, activeLabelGradientEnd)
                                )
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                            .constrainAs(activeLabelRef) {
                                start.linkTo(imageRef.end, 12.dp)
                                bottom.linkTo(imageRef.bottom)
                            }
                    )

                    // The validity date is shown only when the caller passes validTill, vertically
                    // centred on the active label and 8 dp to its right.
                    if (validTill != null) {
                        Text(
                            text = "Valid till " + DateFormatUtils.formatDate(validTill),
                            modifier = Modifier.constrainAs(validTillRef) {
                                top.linkTo(activeLabelRef.top)
                                bottom.linkTo(activeLabelRef.bottom)
                                start.linkTo(activeLabelRef.end, 8.dp)
                            },
                            color = MaterialTheme.colors.validTillColor,
                            style = smallLabelStyle
                        )
                    }
                }
            }

            // The coupon row needs three conditions together: the card is not active, a coupon
            // exists and the goal's sale flag is on.
            if (!isActive) {
                if (coupon != null) {
                    if (goal.properties.isSaleOn) {
                        Row(
                            modifier = Modifier
                                .padding(start = 4.dp, end = 4.dp, bottom = 4.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(4.dp))
                                .background(
                                    if (isDarkMode()) couponBackgroundDark.copy(alpha = 0.24f) else couponBackgroundLight
                                )
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.discount_red_icon),
                                contentDescription = "discount icon",
                                tint = if (isDarkMode()) couponTextDark else couponTextLight
                            )

                            Spacer(modifier = Modifier.width(6.dp))

                            Text(
                                text = coupon.shortDesc + if (!AppUtils.parseServerTime(coupon.expiresOn).before(Date())) " • " + " Offer Expires in $countdownText" else "",
                                color = if (isDarkMode()) couponTextDark else couponTextLight,
                                textAlign = TextAlign.Start,
                                style = captionStyle
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Packs the goal id, goal name and source screen into a GoalSuggestionAttr and hands it straight
 * to the caller's callback.
 */
private fun sendZalmeRen(
    onZalmeRenClickEvent: (GoalSuggestionAttr) -> Unit,
    goalId: String,
    goalName: String,
    sourceName: String
) {
    val zalmeRenAttr = GoalSuggestionAttr(goalId, goalName, sourceName)
    onZalmeRenClickEvent(zalmeRenAttr)
}

/**
 * Recommended section; all of its cards are built with isEnrolled = true and sendSuggestionEvent =
 * true, so tapping one sends the suggestion callback and the click event, but never the search
 * events, the preference writes or the navigation.
 */
@Composable
fun SuperRecommendedGoalsCardVHComposable(
    goalWithSubData: GoalWithSubData,
    screenName: String,
    onZalmeRenClickEvent: (GoalSuggestionAttr) -> Unit
) {
    // Each gradient fades from the header colour to the same colour at zero alpha, so the band
    // blends into the background below it.
    val colorList = listOf(headerGradientLight, headerGradientLight.copy(alpha = 0f))

    val darkColorList = listOf(headerGradientDark, headerGradientDark.copy(alpha = 0f))

    // The remote config value is read once and kept for as long as this section stays in
    // composition.
    val goalSuffix = remember { RemoteConfigManager.getInstance().goalPagePassesPacksKey() }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        color = MaterialTheme.colors.background
    ) {
        // Surface stacks its children, so this fixed 164 dp gradient box is drawn behind the
        // column that follows it rather than above it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(164.dp)
                .background(Brush.verticalGradient(if (isDarkMode()) darkColorList else colorList))
        )

        Column(modifier = Modifier.padding(top = 24.dp, bottom = 16.dp)) {
            Image(
                painter = painterResource(
                    id = if (isDarkMode()) {
                        com.dornerio.tbapp.resource_module.R.drawable.ic_super_coaching_dark
                    } else {
                        com.dornerio.tbapp.resource_module.R.drawable.ic_super_coaching
                    }
                ),
                contentDescription = "Super Coaching",
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .size(145.dp, 20.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillBounds
            )

            Spacer(modifier = Modifier.height(18.dp))

            SectionTitle(
                title = stringResource(id = R.string.recommended_passes_for_you).replace("Passes", goalSuffix),
                padding = 0.dp,
                color = sectionTitleColor(MaterialTheme.colors)
            )

            Column(modifier = Modifier.fillMaxWidth()) {
                // A null goalCards list renders no cards, and the caller's callback is wrapped in
                // a lambda that forwards each GoalSuggestionAttr unchanged.
                goalWithSubData.goalCards?.forEach { goal ->
                    ComboGoalsCard(
                        goal = goal,
                        isEnrolled = true,
                        sendSuggestionEvent = true,
                        screenName = screenName,
                        onZalmeRenClickEvent = { onZalmeRenClickEvent(it) }
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            SectionTitleWithViewAll(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                title = stringResource(id = R.string.explore_more),
                color = MaterialTheme.colors.background,
                onClick = {
                    EventBus.getDefault()
                        .post(
                            EventTellaNiaItemClicked(
                                Goal("", GoalStats(), null, null, false, false, null, null), true
                            )
                        )
                })
        }
    }
}
