/*
 * Renders the screen shown after enrolling in a goal: a stretched background strip, a one-shot
 * confetti animation, a scrolling description list and at most one full-width button pinned to the
 * bottom. ObdaRiaScreen observes emiStatus and pitchAddress from the view model's LiveData and
 * reads comboGoal, goalTitle, goalPitches and childGoals directly. The same priority order picks
 * both the bottom button and the middle section of EnrolledDescriptionSection: EMI pending first,
 * then address pending, then the plain or combo unlocked view. The other composables build those
 * sections, and clicks flow back out as goal ids or through the optional lambdas passed to the
 * screen.
 */
package app.obdaria

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.emi.components.ValbeMexInfoRequiredWithHowToEnableView
import theme.bodyTextStyle
import app.theme.brandColor
import app.theme.buttonTextDark
import theme.buttonTextStyle
import app.theme.iconBackground
import theme.secondaryText
import theme.subtitleTextStyle
import theme.surfaceBorder
import theme.titleTextStyle
import app.ui.components.isDarkTheme
import app.ui.components.tbAppFilledButtonLarge
import app.obdaria.PostGoalComposableSingletons.welcomeHeader
import app.obdaria.PostGoalComposableSingletons.zalteTiaIcon
import app.ui.components.tbAppTextButton
import shapes.DottedShape
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.common.PitchAddressData
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.tb_super.goalpage.Goal

/**
 * Lays out its children in a ConstraintLayout so the description list can stretch between a fixed
 * top offset and whichever bottom anchor applies. The optional callbacks gate the EMI and address
 * buttons: a button appears only when both its data and its callback are present, so passing null
 * hides it even if the view model reports the pending state.
 */
@Composable
fun ObdaRiaScreen(
    goalId: String,
    goalTitle: String,
    viewModel: ObdaRiaViewModel,
    onClickAutoEmi: (() -> Unit)? = null,
    onClickHowToEnable: (() -> Unit)? = null,
    onAddAddress: (() -> Unit)? = null,
    onClick: (goalId: String) -> Unit
) {
    // observeAsState yields null until the LiveData holds a value, and a later emission recomposes
    // the screen, which can swap the bottom button.
    val emiStatus: EmiStatus? = viewModel.emiStatus.observeAsState().value
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp)
    ) {
        // buttonRef is bound only inside a branch that draws a button; when none is drawn the
        // description links to parent.bottom instead, so the unbound reference is never used as an
        // anchor.
        val (buttonRef, lottieRef, descriptionRef, backgroundRef) = createRefs()

        // Fixed 133dp strip pinned to the top edge; FillBounds stretches the drawable to that box
        // without keeping its aspect ratio.
        Image(
            painter = painterResource(id = com.dornerio.tbapp.resource_module.R.drawable.post_goal_enrollment_bg),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(133.dp)
                .constrainAs(backgroundRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.FillBounds
        )

        // Declared after the background so it draws on top of it.
        PostGoalConfettiLottie(
            modifier = Modifier.constrainAs(lottieRef) {
                // The negative margin pulls the 248dp animation 48dp above the parent's top edge,
                // while the 40dp side margins keep it inset and centred horizontally.
                top.linkTo(parent.top, margin = (-48).dp)
                start.linkTo(parent.start, margin = 40.dp)
                end.linkTo(parent.end, margin = 40.dp)
            }
        )

        // Observed here because both the description's bottom anchor and the button choice below
        // depend on it.
        val pitchAddress = viewModel.pitchAddress.observeAsState().value

        // isValbeMexPending repeats the first button condition, so the EMI notice in the list
        // appears exactly when the EMI button does; wrapping onClickHowToEnable turns a missing
        // callback into a no-op.
        EnrolledDescriptionSection(
            modifier = Modifier
                .offset(y = 0.dp)
                .constrainAs(descriptionRef) {
                    // Starts 175dp down, clearing the 133dp background strip by 42dp.
                    top.linkTo(parent.top, margin = 175.dp)
                    start.linkTo(parent.start)
                    // Leave room above the bottom button when one is expected
                    bottom.linkTo(
                        if (emiStatus != null && onClickAutoEmi != null || pitchAddress?.pitchAddress == true && onAddAddress != null || !viewModel.comboGoal) buttonRef.top else parent.bottom,
                        margin = (if (emiStatus != null && onClickAutoEmi != null || pitchAddress?.pitchAddress == true && onAddAddress != null || !viewModel.comboGoal) 16 else 0).dp
                    )
                    end.linkTo(parent.end)
                    // fillToConstraints sizes the list to the space between its top and bottom
                    // anchors, so it scrolls within that space instead of growing under the
                    // button.
                    height = Dimension.fillToConstraints
                },
            viewModel = viewModel,
            isValbeMexPending = emiStatus != null && onClickAutoEmi != null,
            goalTitle = goalTitle,
            pitchAddress = pitchAddress,
            onClick = onClick,
            onClickHowToEnable = { onClickHowToEnable?.invoke() }
        )

        // Branches are checked in order, so at most one button shows: with emiStatus set,
        // onClickAutoEmi given and pitchAddress.pitchAddress true, only the EMI button appears. A
        // combo goal with neither pending state shows no button at all.
        if (emiStatus != null && onClickAutoEmi != null) {
            tbAppFilledButtonLarge(
                text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.enable_auto_emi_payment),
                backgroundColor = MaterialTheme.colors.secondaryVariant,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp)
                    .constrainAs(buttonRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                onClick = { onClickAutoEmi() }
            )
        } else if (pitchAddress?.pitchAddress == true && onAddAddress != null) {
            tbAppFilledButtonLarge(
                text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.add_delivery_adderss),
                backgroundColor = MaterialTheme.colors.secondaryVariant,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp)
                    .constrainAs(buttonRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                onClick = { onAddAddress() }
            )
        } else if (!viewModel.comboGoal) {
            // Fallback for single goals; it reports the screen's goalId, not a child goal id.
            Button(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 48.dp)
                    .constrainAs(buttonRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.brandColor),
                shape = RoundedCornerShape(8.dp),
                onClick = { onClick(goalId) }
            ) {
                // Only an empty goalTitle falls back: "" uses the view model's title, while a
                // blank "  " is kept as given.
                val g = goalTitle.ifEmpty { viewModel.goalTitle }
                // Text color switches to buttonTextDark in dark theme and white otherwise, over
                // the brand-colored button.
                Text(
                    text = "Start Your $g Preparation",
                    color = if (isDarkTheme()) buttonTextDark else Color.White,
                    textAlign = TextAlign.Center,
                    style = buttonTextStyle
                )
            }
        }
    }
}

/**
 * Builds the scrolling body as keyed LazyColumn items: header, icon, title and one unlocked or
 * pending section chosen by the flags passed in. The address-pending branch tests pitchAddress
 * alone, regardless of whether the screen received onAddAddress.
 */
@Composable
fun EnrolledDescriptionSection(
    modifier: Modifier,
    viewModel: ObdaRiaViewModel,
    isValbeMexPending: Boolean = false,
    goalTitle: String,
    pitchAddress: PitchAddressData?,
    onClick: (goalId: String) -> Unit,
    onClickHowToEnable: () -> Unit
) {
    // rememberLazyListState keeps the scroll position across recompositions of this section.
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed keys let the list keep each item's state when items change.
        item(key = "ITEM_WELCOME_TO") {
            welcomeHeader()
        }

        item(key = "ITEM_SUPER_COACHING_LOGO") {
            zalteTiaIcon()
        }

        // productName wins only when it is non-blank: a null pitchAddress, a null productName or a
        // "  " name all fall back to goalTitle.
        item(key = "ITEM_GOAL_TITLE") {
            Text(
                text = pitchAddress?.productName?.ifBlank { goalTitle } ?: goalTitle,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = titleTextStyle
            )
            Spacer(modifier = Modifier.height(24.dp))
        }

        // Same priority as the screen's buttons: EMI pending, then address pending, then the
        // single or combo unlocked view depending on viewModel.comboGoal.
        item(key = "ITEM_UNLOCKED_SECTION") {
            if (isValbeMexPending) {
                ObdaRiaValbeMexPendingScreen(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    onClickHowToEnable = onClickHowToEnable
                )
            } else if (pitchAddress?.pitchAddress == true) {
                PostGoalEnrollAddressPendingUI()
            } else {
                if (!viewModel.comboGoal) {
                    ObdaRiaUnlockedSection(viewModel)
                } else {
                    PostComboGoalEnrollUnlockedSection(viewModel, onClick = onClick)
                }
            }
        }

        item(key = "ITEM_ADDRESS_SECTION") {
        }
    }
}

/**
 * Shows the unlocked-access heading and a grid of goalPitches, or nothing at all when the list is
 * null or empty.
 */
@Composable
fun ObdaRiaUnlockedSection(
    viewModel: ObdaRiaViewModel
) {
    val goalPitches: List<ProductPitchesNumber>? = viewModel.goalPitches

    // isNullOrEmpty covers both the null and the empty case, so the heading is never drawn without
    // pitches beneath it.
    if (!goalPitches.isNullOrEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = "You have unlocked unlimited access to:",
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = subtitleTextStyle
            )

            Spacer(modifier = Modifier.height(20.dp))

            goalPitchesFlowGrid(
                pitches = goalPitches,
                onClick = {}
            )
        }
    }
}

/**
 * Lists every child goal of a combo pack as a card, each followed by a 10dp gap; with an empty
 * childGoals only the heading and spacing remain. The cards sit in a plain Column inside one
 * LazyColumn item, so all of them are composed together.
 */
@Composable
fun PostComboGoalEnrollUnlockedSection(
    viewModel: ObdaRiaViewModel,
    onClick: (goalId: String) -> Unit
) {
    val goals = viewModel.childGoals
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "This pack includes:",
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = subtitleTextStyle
        )
        Spacer(modifier = Modifier.height(12.dp))

        // Each card's Explore button sends that child goal's id through the same onClick the
        // screen uses for its start button.
        goals.forEach { goal ->
            ChildGoalEnrollCard(
                goal = goal,
                onClick = onClick
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        // Trailing 32dp keeps the last card clear of the list's bottom edge.
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Address-pending body: dotted divider, heading, then the add-address card; it has no button of
 * its own, so the action comes from the screen's bottom button when onAddAddress is supplied.
 */
@Composable
fun PostGoalEnrollAddressPendingUI() {
    Column {
        // A 1dp-tall Spacer serves as a dotted rule by painting its background with
        // DottedShape(8.dp) in the border color.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colors.surfaceBorder, DottedShape(8.dp))
        )

        Text(
            text = "Your ZalteTia courses are just a step away",
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = subtitleTextStyle
        )

        Spacer(modifier = Modifier.height(16.dp))

        AddAddressInfoUI()
    }
}

/**
 * Card asking the user to add an address: a tinted shipping icon beside a title, then an
 * explanatory sentence.
 */
@Composable
fun AddAddressInfoUI() {
    // Modifier order matters: the first padding is an outer 16dp margin, the border is drawn
    // around what remains, and the second padding insets the content 16dp inside the border.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .border(width = 1.dp, color = MaterialTheme.colors.surfaceBorder, shape = RoundedCornerShape(12.dp))
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Background is applied before padding, so the whole 40dp tile is filled and the
            // brand-tinted icon is drawn in the inner 24dp.
            Image(
                painter = painterResource(id = com.dornerio.tbapp.ui.R.drawable.ic_shipping),
                contentDescription = "shipping icon",
                modifier = Modifier
                    .size(40.dp)
                    .background(MaterialTheme.colors.iconBackground, RoundedCornerShape(10.dp))
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.brandColor)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = stringResource(id = com.dornerio.tbapp.payment.R.string.add_address_to_start_learning),
                color = MaterialTheme.colors.primary,
                style = titleTextStyle
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Only the middle phrase gets the SpanStyle (primary color, 12sp, semibold); the
        // surrounding text takes secondaryText and bodyTextStyle. The styled phrase has no click
        // handler attached.
        Text(
            text = buildAnnotatedString {
                append("To receive the books, you must ")
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.primary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                ) {
                    append("Add the Address")
                }
                append(" and get started with your learning journey")
            },
            color = MaterialTheme.colors.secondaryText,
            style = bodyTextStyle
        )
    }
}

/**
 * EMI-pending body: the same dotted divider and heading as the address-pending view, followed by
 * ValbeMexInfoRequiredWithHowToEnableView, which receives onClickHowToEnable unchanged.
 */
@Composable
fun ObdaRiaValbeMexPendingScreen(
    modifier: Modifier,
    onClickHowToEnable: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colors.surfaceBorder, DottedShape(8.dp))
        )

        Text(
            text = "Your ZalteTia courses are just a step away",
            modifier = Modifier
                .padding(start = 16.dp, top = 20.dp, end = 16.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            style = subtitleTextStyle
        )

        ValbeMexInfoRequiredWithHowToEnableView(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            onClickHowToEnable = onClickHowToEnable
        )
    }
}

/**
 * One 64dp row per child goal: icon, title and an Explore text button that reports goal.goalId.
 */
@Composable
fun ChildGoalEnrollCard(
    goal: Goal,
    onClick: (goalId: String) -> Unit,
) {
    Surface(
        modifier = Modifier
            .height(64.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(17.dp))
            // A missing goalProperties or icon collapses to an empty String so the loader call
            // always gets a non-null argument.
            val iconUrl = goal.goalProperties?.icon ?: ""
            // rememberAsyncImagePainter loads the URL returned by ImageLoader asynchronously and
            // keeps the painter across recompositions.
            Image(
                painter = rememberAsyncImagePainter(ImageLoader.loadByUrlAndChooseRagaVersion(iconUrl)),
                contentDescription = "Goal Icon",
                modifier = Modifier.size(29.dp)
            )
            Spacer(modifier = Modifier.width(13.dp))
            // weight(1f, fill = true) gives the title all width left after the fixed spacers, icon
            // and button, pushing Explore to the row's end.
            Text(
                text = goal.goalProperties?.title ?: "",
                modifier = Modifier.weight(1f, fill = true),
                color = MaterialTheme.colors.primary,
                style = titleTextStyle
            )
            Spacer(modifier = Modifier.width(16.dp))
            tbAppTextButton(
                title = "Explore",
                color = MaterialTheme.colors.brandColor,
                cornerRadius = 10.dp,
                onClick = { onClick(goal.goalId) }
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * Plays the raw-resource success animation once at a fixed 248dp size, applied after the caller's
 * modifier so the caller's constraints still hold.
 */
@Composable
fun PostGoalConfettiLottie(
    modifier: Modifier = Modifier
) {
    // The composition loads asynchronously and stays null until the resource has been parsed.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(com.dornerio.tbapp.ui.R.raw.super_success_animation)
    )
    // iterations = 1 runs progress from 0 to 1 a single time and leaves it on the final frame.
    val progress by animateLottieCompositionAsState(composition, iterations = 1)
    // Passing progress as a lambda lets LottieAnimation read the animated value while drawing
    // rather than recomposing this function on every frame.
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier.size(248.dp),
        alignment = Alignment.Center
    )
}
