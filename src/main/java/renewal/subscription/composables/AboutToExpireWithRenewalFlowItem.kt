/*
 * Renders a subscription-expiry card from a GoalRenewalUIState and routes taps and timer updates
 * through a BaseSuperViewModel. AboutToExpireWithRenewalFlowItem lays out the card with a
 * ConstraintLayout: an outline, a badge straddling the top edge, a right-hand icon, the countdown
 * text and a footer. The trial or non-trial state of the item decides both the icon (offer image
 * or hourglass) and the footer variant. The countdown string comes from the view model's timerText
 * flow, and both footers send the claim tap back through onClaimClick with the same item.
 */
package renewal.subscription.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dornerio.tbapp.models.tb_super.postPurchase.GoalRenewalUIState
import com.dornerio.tbapp.tb_super.R
import kotlinx.coroutines.launch
import theme.AppTypography.bodyMedium
import app.ui.components.buttonMedium
import app.ui.components.buttonSmall
import app.ui.components.captionMedium
import theme.ctaBackground
import theme.goldWithLightSupport
import theme.paragraph
import app.ui.components.paragraphInDark
import theme.BaseColors.shadowColor
import theme.subText
import theme.subTextWithDarkSupport
import app.ui.components.subtitleMedium
import xv0.coloredShadow
import app.reviews.SeparatorSpec
import app.ui.shapes.NotchedShape
import com.dornerio.tbapp.base_tb_super.viewModel.BaseSuperViewModel
import postpurchase.renewal.gradientOrange
import postpurchase.renewal.gradientOrangeDarkTheme
import postpurchase.renewal.gradientOrangeLightTheme
import postpurchase.renewal.gradientRed
import postpurchase.renewal.neutralSurface
import postpurchase.renewal.renewalOrange
import postpurchase.renewal.renewalOrangeDark
import postpurchase.renewal.renewalOrangeLight
import postpurchase.renewal.timerOrange
import postpurchase.renewal.timerOrangeDark
import app.ui.components.isDarkMode

@Composable
fun AboutToExpireWithRenewalFlowItem(item: GoalRenewalUIState, clickListener: BaseSuperViewModel) {
    // Runs in the composition body, so it repeats on every recomposition of the card, handing the
    // validity's time difference and expiry status to the view model whose timerText is read on
    // the next line.
    clickListener.onExpiryClick(item.subscriptionValidity.timeDifference, item.subscriptionValidity.expiryStatus)
    // Collection is tied to the lifecycle, so the flow is only observed while the lifecycle is at
    // least started. Each new string recomposes the card and flows into TimerText.
    val timerText = clickListener.timerText.collectAsStateWithLifecycle().value
    // Light mode takes the colour named for dark support and dark mode takes paragraph. TimerText
    // inverts these same two colours for its text so it contrasts with this background.
    val background =  if (!isDarkMode()) subTextWithDarkSupport() else paragraph()
    ConstraintLayout(
        modifier = Modifier
            .padding(top = 16.dp, start = 16.dp, end = 16.dp)
            .background(background, RoundedCornerShape(12.dp))
    ) {
        // The border reference lets the outline box be sized by the layout itself rather than by
        // any content.
        val (timer, title, icon, footer, border) = createRefs()
        // Gradient outline drawn over the whole card
        Box(
            modifier = Modifier
                .constrainAs(border) {
                    // Pinning all four edges to the parent with fillToConstraints makes the
                    // outline exactly as large as the card that the other children produce.
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .border(
                    1.dp,
                    Brush.horizontalGradient(
                        if (isDarkMode()) listOf(renewalOrange(), renewalOrangeDark())
                        else listOf(renewalOrange(), renewalOrangeLight())
                    ),
                    RoundedCornerShape(12.dp)
                )
        )

        // Badge centred on the top edge of the card
        ExpiresSoonTv(
            Modifier.constrainAs(title) {
                // Linking both the top and the bottom to the parent's top centres the badge on the
                // card's top edge, so half of it sits above the card.
                bottom.linkTo(parent.top)
                top.linkTo(parent.top)
                start.linkTo(parent.start, 16.dp)
            }, item
        )

        // Trial items show a fixed 42dp offer image inset 16dp from the top. Other items show a
        // 60dp hourglass that follows the badge.
        if (item.isTrial()) {
            Image(
                painter = painterResource(R.drawable.ic_percentage_offer),
                contentDescription = "",
                modifier = Modifier
                    .constrainAs(icon) {
                        top.linkTo(parent.top, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .width(42.dp)
                    .height(42.dp)
            )
        } else {
            // Expiry within 24 hours selects the red hourglass and its half-turn from 180 to 360
            // degrees.
            HourGlassAnimation(
                isExpiring = item.isExpiringin24Hrs(), Modifier
                    .constrainAs(icon) {
                        // Aligning to the badge's top rather than the parent's lifts the hourglass
                        // into the overhang above the card.
                        top.linkTo(title.top)
                        end.linkTo(parent.end, 16.dp)
                    }
                    .width(60.dp)
                    .height(60.dp)
            )
        }

        // The countdown gets whatever width lies between 16dp from the start and 32dp before the
        // icon. Its bottom link to the footer keeps a 12dp gap above it.
        TimerText(
            Modifier.constrainAs(timer) {
                top.linkTo(parent.top, 20.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(icon.start, 32.dp)
                bottom.linkTo(footer.top, 12.dp)
                width = Dimension.fillToConstraints
            },
            item,
            timerText
        )

        // The footer spans the full width below the timer and defines the card's bottom edge, and
        // the outline box stretches down to that edge.
        FooterUi(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(footer) {
                    bottom.linkTo(parent.bottom)
                    top.linkTo(timer.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }, item, clickListener
        )
    }
}

@Composable
fun ExpiresSoonTv(modifier: Modifier,item: GoalRenewalUIState){
    val style = captionMedium()
    val color = subTextWithDarkSupport()
    // The badge turns red for expiry within 24 hours and is orange otherwise, matching the red
    // hourglass chosen in the same case.
    val gradient = if (item.isExpiringin24Hrs()) gradientRed() else gradientOrange()
    Text(text =item.headerTitle,modifier = modifier.background(gradient, RoundedCornerShape(4.dp))
        .padding(start = 6.dp, end = 6.dp, top = 1.5.dp, bottom = 2.dp),color = color,style = style)
}

@Composable
fun FooterUi(modifier: Modifier,item: GoalRenewalUIState,clickListener: BaseSuperViewModel){
    // Trial status alone picks the footer. Both variants receive the same modifier carrying the
    // card's footer constraints.
    if(item.isTrial()) TrialFooterItem(modifier,item,clickListener) else
        NonTrialFooterItem(modifier,item,clickListener)
}

@Composable
fun TimerText(modifier: Modifier,item: GoalRenewalUIState,timerTimeText:String){
    val color = if (!isDarkMode()) paragraph() else subTextWithDarkSupport()
    val style = bodyMedium()
    // Builds one string of mainTitle, a space, then the timer text. Only the timer part gets its
    // own colour, so a mainTitle of "Ends in" and a timer of "05:00" read as "Ends in 05:00" with
    // just "05:00" tinted.
    Text(text = buildAnnotatedString {
        append(item.mainTitle+" ")
        // The within-24-hours gold takes precedence over the theme, and only the non-urgent case
        // distinguishes dark from light orange.
        val timerColor = if (item.isExpiringin24Hrs()) MaterialTheme.colors.goldWithLightSupport()
        else if (isDarkMode()) timerOrangeDark() else timerOrange()
        withStyle(SpanStyle(color = timerColor)) {
            append(timerTimeText)
        }
    }, modifier = modifier, color = color, style = style)
}
@Composable
fun TrialFooterItem(modifier: Modifier,item: GoalRenewalUIState,clickListener: BaseSuperViewModel){
    // Without a trial title the footer gets its own rounded surface
    val footerModifier = if (item.trialFooterTitle.isBlank()) modifier
        .background(MaterialTheme.colors.neutralSurface(), RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
        .padding(top = 16.dp) else modifier
    // Both branches below attach their headline to the same title reference, so the claim button's
    // top link works whichever headline is shown.
    ConstraintLayout(modifier = footerModifier) {
        val (title, claimButton) = createRefs()
        // A non-blank trialFooterTitle produces a shadowed, notched gradient banner inset 16dp on
        // each side. A blank one produces a single centred caption on the footer's own surface.
        if (item.trialFooterTitle.isNotBlank()) {
            val bannerBrush = if (isDarkMode()) gradientOrangeDarkTheme() else gradientOrangeLightTheme()
            ConstraintLayout(
                modifier = Modifier
                    .coloredShadow(
                        color = shadowColor(),
                        alpha = 0.2f,
                        cornerRadius = 8.dp,
                        blurRadius = 8.dp,
                        offsetX = 0.dp,
                        offsetY = 4.dp
                    )
                    .background(bannerBrush, NotchedShape(5.dp, 8.dp))
                    .constrainAs(title) {
                        // Constraining both horizontal edges and using fillToConstraints stretches
                        // the banner to the footer width minus 32dp.
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(parent.end, 16.dp)
                        width = Dimension.fillToConstraints
                    }
            ) {
                val (trialTitle, divider, subtitle) = createRefs()
                Text(
                    text = item.trialFooterTitle,
                    modifier = Modifier.constrainAs(trialTitle) {
                        top.linkTo(parent.top, 16.dp)
                        bottom.linkTo(parent.bottom, 16.dp)
                        start.linkTo(parent.start, 20.dp)
                        end.linkTo(divider.start, 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = subTextWithDarkSupport(),
                    style = subtitleMedium()
                )
                // The divider's start and end margins leave a window between 104dp from the start
                // and 192dp from the end, and the 1.5dp line is centred in it. In a 400dp banner,
                // the window runs from 104dp to 208dp and the line sits near 156dp.
                Box(
                    modifier = Modifier
                        .constrainAs(divider) {
                            // fillToConstraints plus the 6dp margins makes the line the banner's
                            // height minus 12dp, and SeparatorSpec gives it its drawn shape.
                            top.linkTo(parent.top, 6.dp)
                            bottom.linkTo(parent.bottom, 6.dp)
                            start.linkTo(parent.start, 104.dp)
                            end.linkTo(parent.end, 192.dp)
                            height = Dimension.fillToConstraints
                        }
                        .width(1.5.dp)
                        .fillMaxHeight()
                        .background(
                            if (isDarkMode()) timerOrangeDark() else renewalOrangeLight(),
                            SeparatorSpec(10.dp)
                        )
                )
                Text(
                    text = "Subscribe now and get a special discount!",
                    modifier = Modifier.constrainAs(subtitle) {
                        top.linkTo(parent.top, 12.dp)
                        bottom.linkTo(parent.bottom, 12.dp)
                        // The subtitle begins 16dp past the divider and stops 50dp short of the
                        // banner's end. The trial title ends 16dp before the divider, so the line
                        // separates the two texts.
                        start.linkTo(divider.start, 16.dp)
                        end.linkTo(parent.end, 50.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = subTextWithDarkSupport(),
                    style = captionMedium()
                )
            }
        } else {
            Text(
                text = "Subscribe now and get a special discount!",
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                color = if (isDarkMode()) paragraphInDark() else paragraph(),
                style = captionMedium()
            )
        }
        // The label follows the same trialFooterTitle test as the banner, so "Claim Discount Now"
        // appears only alongside the banner and "Explore Plans" appears otherwise. Both call
        // onClaimClick with the item.
        Text(
            text = if (item.trialFooterTitle.isNotBlank()) "Claim Discount Now" else "Explore Plans",
            modifier = Modifier
                .constrainAs(claimButton) {
                    // The button hangs 12dp below whichever headline was composed and sets the
                    // footer's bottom with a 16dp margin.
                    top.linkTo(title.bottom, 12.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    bottom.linkTo(parent.bottom, 16.dp)
                    width = Dimension.fillToConstraints
                }
                .background(MaterialTheme.colors.ctaBackground(), RoundedCornerShape(8.dp))
                .padding(vertical = 8.dp)
                .clickable { clickListener.onClaimClick(item) },
            color = subTextWithDarkSupport(),
            textAlign = TextAlign.Center,
            style = buttonSmall()
        )
    }

}

@Composable
fun NonTrialFooterItem(modifier: Modifier,item: GoalRenewalUIState,clickListener: BaseSuperViewModel){
    // Only the bottom corners are rounded so this surface closes off the card below the timer.
    val background = MaterialTheme.colors.neutralSurface()
    ConstraintLayout(
        modifier = modifier
            .background(background, RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
            .padding(vertical = 10.dp)
    ) {
        // Places the offer icon, the title and the button in one row, each centred vertically in
        // the footer.
        val (icon, title, button) = createRefs()
        Image(
            painter = painterResource(R.drawable.ic_percentage_offer),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .width(32.dp)
                .height(32.dp)
        )

        // The title fills the space between the icon and the button, so a long nonTrialFooterTitle
        // wraps instead of pushing the button out.
        Text(
            text = item.nonTrialFooterTitle, Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(icon.end, 10.dp)
                    end.linkTo(button.start, 15.dp)
                    width = Dimension.fillToConstraints
                },
            style = bodyMedium(),
            color = if (isDarkMode()) subTextWithDarkSupport() else paragraph()
        )
        Button(
            onClick = {
                clickListener.onClaimClick(item)
            },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.subText()
            ),
            modifier = Modifier
                .constrainAs(button) {
                    end.linkTo(parent.end, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The CTA text uses the opposite colour pairing to the title, to contrast with the
            // subText button background.
            Text(
                text = item.cta,
                color = if (isDarkMode()) paragraph() else subTextWithDarkSupport(),
                style = buttonMedium()
            )
        }
    }
}
@Composable
fun HourGlassAnimation(isExpiring:Boolean, modifier: Modifier) {
    val painter = when(isExpiring){
        true -> painterResource(R.drawable.ic_hourglass_red)
        else ->  painterResource(R.drawable.ic_hourglass_3)
    }

    // The expiring hourglass starts upside down at 180 degrees and the normal one at 0, so each
    // turns exactly half a circle.
    val rotation = if (isExpiring) remember { Animatable(180f) } else remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // Keyed on a constant, the effect starts once when the hourglass enters composition and is not
    // restarted by recompositions. The rotation runs in the remembered scope, which is cancelled
    // when the hourglass leaves.
    LaunchedEffect(true) {
        scope.launch {
            rotation.animateTo(
                targetValue = if(isExpiring) 360f else 180f,
                animationSpec = tween(durationMillis = 800)
            )
        }
    }
    // Reading rotation.value here makes each animation frame update the image's angle over the
    // 800ms tween.
    Image(
        painter = painter,
        contentDescription = "",
        modifier = modifier.rotate(rotation.value)
    )

}
