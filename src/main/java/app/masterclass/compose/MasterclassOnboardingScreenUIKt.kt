/*
 * Shows a masterclass onboarding overlay: a dimmed full-screen scrim with a rounded card anchored
 * at the bottom, holding an illustration, a title row, a description, a pager of feature cards, a
 * dot indicator and a button. The pager state drives everything below the pager. A LaunchedEffect
 * watches the current page and sets isStartButtonVisible when the last page is reached, which
 * widens ExpandableCircularButton from a 48dp circle to the full card width. Taps on the button
 * page forward until then and call onDismissOnboarding afterwards. The feature list comes from
 * getAllMasterclassFeatures, which reads string resources and theme colours, so it can only be
 * called during composition.
 */
package app.masterclass.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.v2.models.MasterclassOnboardingFeaturesModel
import app.ui.components.HorizontalDotsIndicator
import app.ui.components.TextWithGradientBackground
import app.ui.components.isDarkMode
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import theme.backgroundScrim
import theme.body
import theme.caption
import theme.freeHighlight
import theme.freeTagPrimary
import theme.freeTagSecondary
import theme.freeTagText
import theme.gold
import theme.goldWithLightSupport
import theme.grey60WithDarkSupport
import theme.heading
import theme.indicatorSelected
import theme.indicatorUnselected
import theme.paragraph
import theme.subTextWithDarkSupport
import theme.tagLabel
import widgets.IllustrationImage
import widgets.LiveIndicator

/**
 * Shape and size both switch on isExpanded in the same recomposition, so the button animates
 * between circle and bar. Zero elevation and zero content padding leave the whole 48dp area to the
 * content Row.
 */
@Composable
internal fun ExpandableCircularButton(modifier: Modifier, isExpanded: Boolean = false, onClick: () -> Unit) {
    // Collapsed, the size is pinned at 48dp and the 50 percent corner radius makes a circle;
    // expanded, the height is pinned at 48dp and the width comes from the caller's modifier, with
    // 8dp corners. animateContentSize runs the size change over 250ms.
    Button(
        onClick = onClick,
        modifier = if (isExpanded) {
            // Only the height is fixed here, so the width comes from the caller's constraints; the
            // screen below passes Dimension.fillToConstraints when expanded.
            modifier.height(48.dp)
        } else {
            modifier.size(48.dp)
        }.defaultMinSize(1.dp, 1.dp)
            .animateContentSize(tween(durationMillis = 250, easing = FastOutSlowInEasing)),
        shape = if (isExpanded) {
            RoundedCornerShape(8.dp)
        } else {
            // RoundedCornerShape(50) is a percentage, so on a 48dp square each corner is 24dp,
            // which makes a full circle.
            RoundedCornerShape(50)
        },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.secondary,
            contentColor = MaterialTheme.colors.onSecondary
        ),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The Row fills the button, so its children are centred on both axes.
        Row(modifier = Modifier.padding(0.dp).fillMaxSize(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
            AnimatedVisibility(visible = !isExpanded) {
                Spacer(modifier = Modifier.size(0.dp))
            }
            AnimatedVisibility(visible = isExpanded) {
                Spacer(modifier = Modifier.size(0.dp))
            }
        }
    }
}

/**
 * Draws one pager page: a rounded coloured box with centred description text, with the feature
 * icon overlapping the box's top edge. The 16dp horizontal padding is added to whatever modifier
 * the caller passes in.
 */
@Composable
internal fun FeatureBoxWithTextAndCenterTopImage(modifier: Modifier, onboardingFeaturesModel: MasterclassOnboardingFeaturesModel) {
    val modifierValue = modifier.padding(horizontal = 16.dp)

    ConstraintLayout(modifierValue) {
        // The image links to featuresBoxRef before the box is declared, which works because
        // ConstraintLayout solves all constraints together, whatever order they are declared in.
        val (imageRef, featuresBoxRef) = createRefs()

        Image(
            painter = painterResource(id = onboardingFeaturesModel.featureIconRes),
            contentDescription = null,
            modifier = Modifier.constrainAs(imageRef) {
                // The icon's top and bottom both link to the feature box's top, centring it on
                // that edge, while start and end centre it horizontally. The high
                // zIndex draws it above the feature box, which starts 20dp down.
                top.linkTo(featuresBoxRef.top)
                bottom.linkTo(featuresBoxRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.zIndex(100f),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
        // The 20dp top offset leaves room above the box for the half of the icon that rises over
        // the box's edge. An icon up to 40dp tall fits, and a taller one extends above the
        // layout's top.
        Box(
            modifier = Modifier
                .constrainAs(featuresBoxRef) {
                    top.linkTo(parent.top, 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // fillToConstraints stretches the box exactly between the parent's start and
                    // end, which is the width left after the 16dp padding.
                    width = Dimension.fillToConstraints
                }
                .background(
                    color = onboardingFeaturesModel.backgroundColor,
                    shape = RoundedCornerShape(14.dp)
                )
        ) {
            // The 24dp top padding keeps the text below the lower half of the icon that hangs into
            // the box, for icons up to 48dp tall.
            Text(
                text = onboardingFeaturesModel.description,
                modifier = Modifier.padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 20.dp),
                color = MaterialTheme.colors.paragraph,
                textAlign = TextAlign.Center,
                style = caption
            )
        }
    }
}

/**
 * isVisible only controls the free tag in the title row and the "Free " prefix in the description;
 * the overlay itself is drawn either way. onDismissOnboarding is called only from the button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MasterclassOnboardingScreenUI(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    onDismissOnboarding: () -> Unit
) {
    // The pager starts on page 0. The page count is not stored here; it is passed to
    // HorizontalPager and to the indicator separately.
    val pagerState = rememberPagerState()
    // The list is rebuilt on every recomposition, so a theme change updates the card colours. Its
    // size stays three, so lastIndex is 2.
    val masterclassOnboardingFeatures = getAllMasterclassFeatures()

    // The flag starts as false, so the button first appears as a collapsed circle. It survives
    // recomposition but is reset if this composable leaves composition.
    var isStartButtonVisible by remember {
        mutableStateOf(false)
    }
    val coroutineScope = rememberCoroutineScope()

    // The start button is shown once the last page is reached
    LaunchedEffect(Unit) {
        // The effect starts once and keeps the list from the first composition, which is sound
        // because the list size never changes. For example, swiping to page 2 sets the flag to
        // true, and swiping back to page 1 sets it to false, collapsing the button again.
        // distinctUntilChanged skips repeated page values.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page ->
            isStartButtonVisible = page == masterclassOnboardingFeatures.lastIndex
        }
    }

    // contentAlignment and the card's own align both pin the card to the bottom centre of the 70%
    // alpha scrim.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 0.dp)
            .background(backgroundScrim.copy(alpha = 0.7f))
            .clickable(enabled = false, onClick = {}),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The first padding is applied before the background, so the card is inset from the screen
        // by 16dp at the sides, 48dp at the top and 22dp at the bottom. The padding after the
        // background lies inside the card, so the content ends 20dp above its rounded bottom edge.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 22.dp)
                .background(MaterialTheme.colors.surface, RoundedCornerShape(14.dp))
                .align(Alignment.BottomCenter)
                .padding(bottom = 20.dp)
        ) {
            // The seven refs form a single vertical chain: illustration, spacer, title,
            // description, pager, indicator, button.
            val (topSpaceRef, illustrationRef, titleRef, descriptionRef, pagerRef, indicatorRef, buttonRef) = createRefs()

            IllustrationImage(
                Modifier.constrainAs(illustrationRef) {
                    // The negative margin lifts the illustration 64dp above the card's top, so it
                    // sits over the card's edge, and the high zIndex draws it above its siblings.
                    top.linkTo(parent.top, (-64).dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }.zIndex(100f),
                if (MaterialTheme.colors.isLight) {
                    R.drawable.masterclass_onboarding_illustration_light
                } else {
                    R.drawable.masterclass_onboarding_illustration_dark
                }
            )
            // The spacer starts 48dp above the illustration's bottom and is 64dp tall, so it ends
            // 16dp below it. With the title's 20dp margin, the title therefore starts 36dp below
            // the illustration.
            Box(
                modifier = Modifier
                    .constrainAs(topSpaceRef) {
                        top.linkTo(illustrationRef.bottom, (-48).dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
                    .height(64.dp)
                    .fillMaxWidth()
            )
            Row(
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(topSpaceRef.bottom, 20.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                LiveIndicator()
                Text(
                    text = stringResource(id = R.string.masterclass_title_daily_live_classes),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = heading
                )
                // The tag's text colour follows isDarkMode(), while its background list follows
                // MaterialTheme.colors.isLight: a two-colour gradient in a light theme, or a
                // single colour at 24% alpha otherwise.
                if (isVisible) {
                    TextWithGradientBackground(
                        Modifier,
                        stringResource(id = R.string.free_title),
                        if (isDarkMode()) freeTagPrimary else freeTagText,
                        tagLabel,
                        if (MaterialTheme.colors.isLight) {
                            listOf(freeTagPrimary, freeTagSecondary)
                        } else {
                            listOf(freeTagPrimary.copy(alpha = 0.24f))
                        },
                        4.dp,
                        2.dp,
                        6.dp
                    )
                }
            }
            Text(
                text = buildAnnotatedString {
                    // With isVisible set, the text has two spans, "Free " in the highlight colour
                    // and the rest in the paragraph colour; without it, there is one
                    // paragraph-coloured span.
                    if (isVisible) {
                        withStyle(SpanStyle(color = MaterialTheme.colors.freeHighlight)) {
                            append("Free ")
                        }
                        withStyle(SpanStyle(color = MaterialTheme.colors.paragraph)) {
                            append("daily live classes to boost your exam preparation")
                        }
                    } else {
                        withStyle(SpanStyle(color = MaterialTheme.colors.paragraph)) {
                            append("Daily live classes to boost your exam preparation")
                        }
                    }
                },
                modifier = Modifier.constrainAs(descriptionRef) {
                    top.linkTo(titleRef.bottom, 12.dp)
                    // The 36dp insets together with fillToConstraints make the description wrap
                    // within the card width minus 72dp.
                    start.linkTo(parent.start, 36.dp)
                    end.linkTo(parent.end, 36.dp)
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Center,
                style = body
            )
            // pagerState is shared with the indicator, the page-watching effect and the button, so
            // a swipe or a programmatic scroll updates all three.
            HorizontalPager(
                pageCount = masterclassOnboardingFeatures.size,
                modifier = Modifier.constrainAs(pagerRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(descriptionRef.bottom, 24.dp)
                    width = Dimension.fillToConstraints
                },
                state = pagerState,
                contentPadding = PaddingValues(horizontal = 0.dp)
            ) { page ->
                FeatureBoxWithTextAndCenterTopImage(
                    modifier = Modifier.fillMaxWidth(),
                    onboardingFeaturesModel = masterclassOnboardingFeatures[page]
                )
            }
            // The indicator reads pagerState.currentPage directly, so it recomposes on each page
            // change.
            HorizontalDotsIndicator(
                Modifier.constrainAs(indicatorRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(pagerRef.bottom, 12.dp)
                },
                masterclassOnboardingFeatures.size,
                MaterialTheme.colors.indicatorSelected,
                MaterialTheme.colors.indicatorUnselected,
                pagerState.currentPage
            )
            ExpandableCircularButton(
                modifier = Modifier.constrainAs(buttonRef) {
                    top.linkTo(indicatorRef.bottom, 28.dp)
                    start.linkTo(parent.start, 16.dp)
                    end.linkTo(parent.end, 16.dp)
                    // When collapsed, wrap content lets the button keep its 48dp circle. When
                    // expanded, it spans between the 16dp margins.
                    width = if (isStartButtonVisible) Dimension.fillToConstraints else Dimension.preferredWrapContent
                },
                isExpanded = isStartButtonVisible,
                onClick = {
                    if (pagerState.currentPage != masterclassOnboardingFeatures.lastIndex && !isStartButtonVisible) {
                        // Advance to the next page
                        coroutineScope.launch {
                            // This guard keeps the scroll target inside 0 until size - 1, even if
                            // the page has changed by the time the coroutine runs.
                            if (pagerState.currentPage + 1 < masterclassOnboardingFeatures.size) {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                        }
                    } else {
                        onDismissOnboarding()
                    }
                }
            )
        }
    }
}

@Composable
internal fun getAllMasterclassFeatures(): List<MasterclassOnboardingFeaturesModel> {
    return listOf(
        MasterclassOnboardingFeaturesModel(
            featureIconRes = R.drawable.ic_notes_masterclass,
            description = stringResource(id = R.string.masterclass_onboarding_feature_1_practice_regularly),
            backgroundColor = MaterialTheme.colors.subTextWithDarkSupport
        ),
        MasterclassOnboardingFeaturesModel(
            featureIconRes = R.drawable.ic_study,
            description = stringResource(id = R.string.masterclass_onboarding_feature_2_daily_revision),
            backgroundColor = MaterialTheme.colors.grey60WithDarkSupport
        ),
        MasterclassOnboardingFeaturesModel(
            featureIconRes = R.drawable.ic_modules_spot,
            description = stringResource(id = R.string.masterclass_onboarding_feature_3_clear_doubts),
            backgroundColor = if (isDarkMode()) gold.copy(alpha = 0.24f) else goldWithLightSupport
        )
    )
}
