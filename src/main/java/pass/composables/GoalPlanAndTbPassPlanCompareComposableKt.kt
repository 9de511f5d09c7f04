/*
 * Draws a plan comparison card in Jetpack Compose. The card has a benefits label column on the
 * left and a column of tick or cross icons for the same plans on the right, and a bordered
 * selection panel covers the right half while the plan is selected. PlanBenefitsUI holds the only
 * state, a remembered isSelected flag. It passes planDetails.plans to PlanBenefitsColumn for the
 * labels, maps the same list to Booleans for the icon columns, and replaces PlansWhatIncludedUI's
 * radio button with PlanSelectUi once it is tapped. Rows line up because both side-by-side columns
 * use a 60dp header and 50dp per plan, in plan order; BestCouponStrip, CurrentPlanUpgradeToHeader
 * and PlanPageBg are standalone decorations themed by isDarkMode.
 */
package pass.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.misc.ProductPitch
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base_pass.R as AllaRexR
import theme.blueLight
import theme.body
import theme.caption
import theme.couponBgDark
import theme.goldLight
import theme.grey20
import theme.overline
import theme.shadowColor
import theme.subtitle
import theme.teal
import theme.tealLight
import theme.title
import theme.white
import theme.whiteSurface
import app.ui.components.isDarkMode
import xv0.coloredShadow
import xv0.dashedBorder

/**
 * Coupon strip with a fixed 80dp height and only its bottom corners rounded, so its top edge stays
 * square; the same bottom-rounded shape goes to clip, dashedBorder and background so the three
 * outlines match.
 */
@Composable
fun BestCouponStrip(modifier: Modifier = Modifier, couponDesc: String) {
    // The border brush runs left to right from two fully transparent stops through 0.2 and 0.4
    // alpha to solid tealLight, so the dashed outline is invisible at the left and strongest at
    // the right; in dark mode the fill is couponBgDark at 24% alpha, otherwise whiteSurface.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp))
            .dashedBorder(
                1.dp,
                Brush.horizontalGradient(
                    colors = listOf(
                        tealLight.copy(alpha = 0f),
                        tealLight.copy(alpha = 0f),
                        tealLight.copy(alpha = 0.2f),
                        tealLight.copy(alpha = 0.4f),
                        tealLight
                    )
                ),
                RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp),
                6.dp,
                4.dp
            )
            .background(
                color = if (isDarkMode()) couponBgDark.copy(alpha = 0.24f) else whiteSurface,
                shape = RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
            )
    ) {
        // Aligned to BottomCenter with 13dp bottom padding, the icon and text sit near the strip's
        // lower edge and the rest of the 80dp height above them stays empty.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_offer_tag_circular_white),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
            )

            // fillMaxWidth after the 20dp icon gives the text the remaining row width, so a long
            // couponDesc wraps instead of moving the icon.
            Text(
                text = couponDesc,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp),
                color = MaterialTheme.colors.onSurface,
                style = caption
            )
        }
    }
}

/**
 * Label with rounded top corners only, where the caller picks both colors; PlanSelectUi draws it
 * at the top of its card, in the space its 36dp top padding leaves free.
 */
@Composable
fun CurrentPlanUpgradeToHeader(modifier: Modifier = Modifier, text: String, backgroundColor : Color,  textColor: Color) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
            .background(color = backgroundColor)
    ) {
        Text(
            text = text, modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp),
            color = textColor,
            textAlign = TextAlign.Center,
            style = overline,
        )
    }
}

/**
 * Left label column of the comparison: a 60dp title box and then one 50dp row per plan, the same
 * heights PlansWhatIncludedUI uses, so each label lines up with its tick or cross in the
 * neighbouring column; an empty plans list leaves only the title, divider and spacer.
 */
@Composable
fun PlanBenefitsColumn(modifier: Modifier, plans : List<ProductPitch>) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .height(60.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = "Plan Benefits",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 15.dp, top = 0.dp)
                    .align(Alignment.Center),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = title
            )
        }
        // The divider starts 15dp in, the same inset as the title and every row's text.
        Divider(
            modifier = Modifier.padding(start = 15.dp),
            thickness = 0.5.dp
        )

        // Rows follow list order; PlanBenefitsUI builds its Boolean lists from this same list with
        // map, which keeps order, so row i here pairs with icon i in the other columns.
        plans.forEach{ plan ->
            Column(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start
            ) {
                Text(buildAnnotatedString {
                    // count is added only when non-null and non-empty, as a bold prefix plus a
                    // space: count "5" with heading "Mock Tests" reads "5 Mock Tests" with "5 " in
                    // bold, while a null or empty count gives just "Mock Tests".
                    if (!(plan.count.isNullOrEmpty())) {
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                            append(plan.count + " ")
                        }
                    }
                    append(plan.heading)
                }, modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 12.dp, end = 10.dp),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                        style = body.copy(fontSize = 13.sp))
                // The subheading is drawn only when present; it shares the fixed 50dp row with the
                // heading, so the row height is the same either way.
                if (!plan.subHeading.isNullOrEmpty()) {
                    Text(
                        text = plan.subHeading, modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 10.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                            style = subtitle,
                    )
                }
            }
        }
        // height is applied before fillMaxSize, so fillMaxSize can only widen the spacer and it
        // stays 46dp tall, with the 12dp top padding inside that height.
        Spacer(modifier = Modifier
            .height(46.dp)
            .fillMaxSize()
            .padding(top = 12.dp))
    }

}

/**
 * Comparison card for one plan tier, with PlanSelectUi laid over the right half while isSelected
 * is true; onPlanSelect receives "Pass Pro" when isTalneVik is set and "Super" otherwise.
 */
@Composable
fun PlanBenefitsUI(
    modifier: Modifier = Modifier,
    planDetails: PlanDetails,
    showCurrent: Boolean = true,
    isTalneVik: Boolean = false,
    isSelectedByDefault: Boolean = true,
    onPlanSelect: (String) -> Unit
) {
    // remember has no key, so isSelectedByDefault is read only on first composition; later changes
    // to the argument do not reset the flag, and nothing here sets it back to false.
    var isSelected by remember {
        mutableStateOf(isSelectedByDefault)
    }

    // Both branches remember keyed on planDetails, so the tick list is rebuilt whenever
    // planDetails changes.
    val itemList = if (isTalneVik) {
        // One Boolean per plan from availableInTalneVik; these become the ticks and crosses in
        // PlanSelectUi after selection.
        remember(planDetails) {
            planDetails.plans.map { plan ->
                plan.availableInTalneVik
            }
        }
    } else {
        // The Super tier builds the same per-plan list from availableInSuper.
        remember(planDetails) {
            planDetails.plans.map { plan ->
                plan.availableInSuper
            }
        }
    }

    // Chooses one of four drawables by tier and theme, a Pass Pro or Super logo in a dark or light
    // variant, used by both the unselected and the selected column.
    val planAvatar = if (isTalneVik) {
        if (isDarkMode()) {
            AllaRexR.drawable.ic_testbook_pass_pro_dark_theme
        } else {
            AllaRexR.drawable.ic_testbook_pass_pro_light_theme
        }
    } else {
        if (isDarkMode()) {
            AllaRexR.drawable.ic_super_logo_no_padding_dark
        } else {
            AllaRexR.drawable.ic_super_logo_no_padding
        }
    }

    // Keyed on planDetails like itemList, so it follows the current planDetails.
    val availableInGlobal = remember(planDetails) {
        // Before selection the right column shows availableInGlobalPass for each plan, not the
        // tier flags; after selection PlanSelectUi covers that area and shows itemList.
        planDetails.plans.map { it.availableInGlobalPass }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Both planCard and selectedPlan are linked to the parent's top, so the second layout is
        // stacked over the first rather than placed below it.
        val (planCard, selectedPlan) = createRefs()

        // The card gradient has three identical opaque surface stops, so it paints one flat
        // surface color inside the 16dp rounded clip.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(planCard) {
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 16.dp, 14.dp, 2.dp, 0.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            MaterialTheme.colors.surface.copy(alpha = 1f),
                            MaterialTheme.colors.surface.copy(alpha = 1f),
                            MaterialTheme.colors.surface.copy(alpha = 1f)
                        )
                    )
                )
        ) {
            val planName = if (isTalneVik) "Pass Pro" else "Super"
            // Each column has weight 1f, so labels and the availability column split the card
            // width evenly.
            Row(modifier = Modifier.fillMaxWidth()) {
                PlanBenefitsColumn(
                    modifier = Modifier.weight(1f),
                    plans = planDetails.plans
                )
                // showRadioButton is the inverse of isSelected, so the button disappears as soon
                // as onSelect sets the flag, and onSelect then reports planName to the caller.
                PlansWhatIncludedUI(
                    modifier = Modifier.weight(1f),
                    status = availableInGlobal,
                    icon = planAvatar,
                    goalName = planName,
                    showRadioButton = !isSelected,
                    onSelect = {
                        isSelected = true
                        onPlanSelect(planName)
                    }
                )
            }
        }

        // This overlay is linked to the parent's top and end and is composed after the card, so
        // its content draws over the card.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(selectedPlan) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
        ) {
            // When selected, a weight-1f Spacer pushes PlanSelectUi into the right half, over the
            // same area as PlansWhatIncludedUI; its header follows showCurrent and its tier
            // follows isTalneVik.
            if (isSelected) {
                val planName = if (isTalneVik) "Pass Pro" else "Super"
                Row(modifier = Modifier.fillMaxWidth()) {
                    Spacer(modifier = Modifier.weight(1f))
                    PlanSelectUi(
                        modifier = Modifier.weight(1f),
                        items = itemList,
                        icon = planAvatar,
                        title = planName,
                        showHeader = showCurrent,
                        tier = if (isTalneVik) PlanTier.TalneVikTier else PlanTier.SuperTier
                    )
                }
            }
        }
    }
}

/**
 * Full-size page background: a horizontal gradient from a faint tint to transparent, gold when
 * isTalneVik is set and blue otherwise, with a confetti image across the top.
 */
@Composable
fun PlanPageBg(isTalneVik: Boolean) {
    Surface {
        // Dark mode starts the gradient at 0.2 alpha and light mode at 0.1, and both end fully
        // transparent, so the tint fades out toward the right.
        val bgPassHeaderColors = if (isDarkMode()) {
            listOf(
                goldLight.copy(alpha = 0.2f),
                goldLight.copy(alpha = 0f)
            )
        } else {
            listOf(
                goldLight.copy(alpha = 0.1f),
                goldLight.copy(alpha = 0f)
            )
        }
        val bgSuperHeaderColors = if (isDarkMode()) {
            listOf(
                blueLight.copy(alpha = 0.2f),
                blueLight.copy(alpha = 0f)
            )
        } else {
            listOf(
                blueLight.copy(alpha = 0.1f),
                blueLight.copy(alpha = 0f)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.horizontalGradient(if (isTalneVik) bgPassHeaderColors else bgSuperHeaderColors))
        ) {
            // FillWidth scales the confetti to the full width with its height taken from the
            // image's aspect ratio; it is pinned to the top center and drawn at 40% opacity.
            Image(
                painter = painterResource(if (isTalneVik) R.drawable.img_pass_confetti_svg else R.drawable.img_super_confetti_svg),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .alpha(0.4f),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * Reaches the private PlanSelectUi from the plan page's benefit panels (PlanBenefitsRowContent,
 * PlanBenefitsSuperContent), argument for argument in PlanSelectUi's order, under their names.
 */
@Composable
internal fun planSelectUiAlias(
    selectedFlags: List<Boolean>,
    index: Int,
    logo: String,
    isTalneVikPlan: Boolean,
    goalName: PlanTier,
    isSelected: Boolean
) = PlanSelectUi(
    items = selectedFlags,
    icon = index,
    title = logo,
    showHeader = isTalneVikPlan,
    tier = goalName,
    showRadioButton = isSelected
)

/**
 * Bordered column for a chosen tier: a 44dp icon-and-title header, one 50dp tick or cross per
 * entry in items, and a 44dp footer with a radio button. The 36dp top padding leaves room for the
 * optional CurrentPlanUpgradeToHeader, which is drawn after the column in the same Box and so
 * appears over its top.
 */
@Composable
private fun PlanSelectUi(
    modifier: Modifier = Modifier,
    items: List<Boolean>,
    icon: Int,
    title: String,
    showHeader: Boolean = false,
    tier: PlanTier,
    showRadioButton: Boolean = true,
) {
    // The border is teal when tier is TalneVikTier and secondaryVariant for any other tier;
    // border, clip and background all use 8dp corners.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .border(
                BorderStroke(
                    1.5.dp,
                    if (tier is PlanTier.TalneVikTier) teal else MaterialTheme.colors.secondaryVariant
                ),
                RoundedCornerShape(8.dp)
            )
            .coloredShadow(MaterialTheme.colors.shadowColor, 0.12f, 8.dp, 14.dp, 2.dp, 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surface)
    ) {
        Column(
            modifier = Modifier.padding(top = 36.dp, bottom = 19.dp)
        ) {
            Column(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 0.dp, end = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null
                )
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = overline
                )
            }
            // An empty items list draws no rows, leaving only the header and footer.
            items.forEach { item ->
                Column(
                    modifier = Modifier
                        .height(50.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // true picks the green tick and false the red cross.
                    Image(
                        painter = painterResource(
                            if (item == true) {
                                R.drawable.ic_tick_green_svg
                            } else {
                                R.drawable.ic_close_red_svg
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                    )
                }
            }
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .fillMaxSize()
            ) {
                // The radio button is always drawn selected and its onClick does nothing, so it
                // only marks this column as chosen.
                if (showRadioButton) {
                    RadioButton(
                        selected = true,
                        onClick = {},
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(top = 20.dp)
                    )
                }
            }
        }
        // With showHeader set, SuperTier gets "UPGRADE TO" on secondaryVariant with onSecondary
        // text, TalneVikTier gets "UPGRADE TO" on teal with white text, and any other tier gets
        // "CURRENT PLAN" on grey20 with onSecondary text.
        if (showHeader) {
            // Tiers other than Super and Pass Pro are the user's current plan
            CurrentPlanUpgradeToHeader(
                text = if (tier != PlanTier.SuperTier && tier != PlanTier.TalneVikTier) "CURRENT PLAN" else "UPGRADE TO",
                backgroundColor = if (tier == PlanTier.SuperTier) {
                    MaterialTheme.colors.secondaryVariant
                } else if (tier == PlanTier.TalneVikTier) {
                    teal
                } else {
                    grey20
                },
                textColor = if (tier == PlanTier.TalneVikTier) white else MaterialTheme.colors.onSecondary
            )
        }
    }
}

/**
 * Column shown before selection: a 60dp header with its content aligned to the bottom, so the icon
 * and name sit just above the first row, then one 50dp tick or cross per status entry to match
 * PlanBenefitsColumn's rows, then a 40dp footer whose radio button calls onSelect.
 */
@Composable
fun PlansWhatIncludedUI(
    modifier: Modifier,
    status: List<Boolean>,
    icon: Int,
    goalName: String,
    showRadioButton: Boolean = true,
    onSelect: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .padding(start = 10.dp, top = 0.dp, end = 10.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
            Text(
                text = goalName,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = overline
            )
        }
        // status pairs with the label column by position; a shorter list leaves later labels
        // without an icon and a longer one draws icons past the last label.
        status.forEach { item ->
            Column(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // true picks the green tick and false the red cross, the same choice PlanSelectUi
                // makes.
                Image(
                    painter = painterResource(
                        if (item == true) {
                            R.drawable.ic_tick_green_svg
                        } else {
                            R.drawable.ic_close_red_svg
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier
                )

            }
        }
        Box(
            modifier = Modifier
                .height(40.dp)
                .fillMaxSize()
        ) {
            // The radio button is drawn unselected; tapping it runs onSelect, which in
            // PlanBenefitsUI sets the plan selected and so removes this button.
            if (showRadioButton) {
                RadioButton(
                    selected = false,
                    onClick = onSelect,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
