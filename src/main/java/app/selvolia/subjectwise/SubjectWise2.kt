/*
 * Renders one collapsible subject card in Compose. ExpandableContainerView turns the caller's
 * isExpanded flag into a transition. It draws a SubjectFilterListUiComponent header whose arrow
 * rotates with that transition, and then an ExpandableView whose ChaptersUiComponent rows animate
 * in and out together. Header taps report only the filter id through onClickItem, and row taps
 * report the row's section bundle through onClickSection. No expansion state is held here, so the
 * card opens or closes only when the caller passes a new isExpanded. Each chapter row shows either
 * a completed label or an attempted/total count with a progress bar.
 */
package app.selvolia.subjectwise

import android.annotation.SuppressLint
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.schedule.Section
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkMode
import theme.AppTypography
import theme.BaseColors

/**
 * Draws one chapter row with a 1-based number, the section name, a status line and a trailing
 * arrow. The caller's modifier is reused on the inner Row, Column and Texts as well as on the
 * outer Row, so anything passed in is applied at each of those levels.
 */
@Composable
fun ChaptersUiComponent(
    modifier: Modifier,
    section: Section,
    selvoLiaScheduleItem: SelvoLiaScheduleItem,
    index: Int,
    lastIndex: Int, onClickSection: (SelvoLiaSectionBundle) -> Unit
) {
    // Dark mode takes a theme grey; light mode uses white at 60% opacity rather than an opaque
    // surface.
    val backgroundColor = if (isDarkMode()) {
        BaseColors.grey10WithDarkSurfaceColorInDark()
    } else {
        Color.White.copy(alpha = .6f)
    }
    // With five rows lastIndex is 4, so only index 4 gets 8dp bottom corners. The square rows
    // above it stack flush under the header, whose top-only rounding applies while it is selected.
    val itemShape = if (index == lastIndex) {
        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp)
    } else {
        RoundedCornerShape(0.dp)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor, itemShape)
            .clickable {
                // A tap does nothing when the schedule item has no section bundle; otherwise the
                // bundle is passed up unchanged.
                selvoLiaScheduleItem.selvoLiaSectionBundle?.let { onClickSection.invoke(it) }
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            // index is zero-based, so position 0 is labelled "1. ".
            Text(
                text = "${index.plus(1)}. ",
                modifier = modifier.wrapContentWidth().wrapContentHeight(),
                style = AppTypography.bodyLarge, color = MaterialTheme.colors.onSurface
            )
            Column(
                modifier = modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                // A null name drops the title, while the status line below still renders.
                section.name?.let {
                    Text(
                        text = it,
                        modifier = modifier.fillMaxWidth(.9f).wrapContentHeight(),
                        maxLines = 2,
                        style = AppTypography.bodyLarge, color = MaterialTheme.colors.onSurface
                    )
                }
                Spacer(modifier = modifier.height(4.dp))
                // Completion is exact equality, so 0 of 0 also shows the completed label and never
                // reaches the division in the progress bar below. An attempted count above the
                // total falls into the count branch.
                if(selvoLiaScheduleItem.attemptedItems == selvoLiaScheduleItem.totalItems) {
                    ModuleCompleted(modifier)
                }
                else {
                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The "attempted/total modules" text appears only when moduleCount is
                        // non-null, but the text is built from the schedule item, not from
                        // moduleCount's values.
                        section.metadata.moduleCount?.let {
                            // The individual module counts are read but not shown
                            it.liveClass
                            it.quiz
                            it.test
                            it.video
                            it.doubtClass
                            it.practice
                            it.notes
                            it.lessons
                            it.assignment
                            it.codingProblem
                            Text(
                                text = "${selvoLiaScheduleItem.attemptedItems}/${selvoLiaScheduleItem.totalItems} modules",
                                modifier = modifier.wrapContentWidth().wrapContentHeight(),
                                style = AppTypography.labelLarge,
                                color = BaseColors.grey60WithDarkSupport(),
                                fontWeight = FontWeight.Light
                            )
                        }
                        // Progress is attempted divided by total in doubles, so 3 of 8 gives 0.375
                        // where integer division would give 0. A negative attempted count hides
                        // both the spacer and the bar.
                        if(selvoLiaScheduleItem.attemptedItems >= 0) {
                            Spacer(modifier = Modifier.width(8.dp))
                        LinearProgressIndicator(
                            progress = (selvoLiaScheduleItem.attemptedItems * 1.0 / (selvoLiaScheduleItem.totalItems * 1.0)).toFloat(),
                            modifier = Modifier
                                .padding(1.dp)
                                .size(90.dp, 3.dp)
                                .clip(RoundedCornerShape(8.dp)),
                            color = BaseColors.progressColor(MaterialTheme.colors),
                            backgroundColor = if (isDarkMode()) {
                                BaseColors.goldWithLightSupport()
                            } else {
                                BaseColors.grey20WithDarkSupport()
                            }
                        )}
                    }
                }
            }
        }

            // The arrow drawable switches between a light and a dark variant with the theme.
            Image(
                painter = painterResource(
                    id = if (!isDarkMode()) R.drawable.ic_link_click_arrow else
                        R.drawable.ic_link_click_arrow_dark
                ),
                contentDescription = "",
                modifier = Modifier.width(14.dp).height(14.dp)
            )

    }
}

/**
 * Shows the header only when expandableLists.filter is non-null, and the chapter list only when
 * expandableLists.list is non-null. Both read the same isExpanded, so they open and close
 * together.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun ExpandableContainerView(
    expandableLists: SectionWithItemDetailsList,
    isExpanded: Boolean, onClickItem: (String) -> Unit,
    onClickSection: (SelvoLiaSectionBundle) -> Unit
) {
    // Transition state that starts at isExpanded and follows it afterwards
    val expanded = remember {
        // The state starts at isExpanded, so nothing animates on first composition; its target
        // is updated from isExpanded on every composition below.
        MutableTransitionState(isExpanded)
    }
    // The target is reassigned on every composition, so a changed isExpanded starts an animation
    // toward the new value. Without this the transition would stay at its first state and the
    // arrow would never turn.
    expanded.targetState = isExpanded
    val transition = updateTransition(expanded)

    // Animate the rotation of the right arrow based on the expanded state
    val rotationState by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 300) },
        label = "arrow rotate"
    ) { state ->
        // The arrow angle is read from the transition state, which follows the caller's flag:
        // -90 degrees when expanded, 90 when collapsed.
        if (state) -90f else 90f
    }

    // Column to hold the expandable container view

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceAround
    ) {
        // Subject filter list UI component
        expandableLists.filter?.let {
            // rotationState goes into the header's elevation parameter, which that component uses
            // as the arrow's rotation in degrees. It sweeps between 90 (collapsed) and -90
            // (expanded) over 300 ms.
            SubjectFilterListUiComponent(
                Modifier,
                it,
                isExpanded,
                rotationState,
                onClickItem
            )
        }
        // Expandable view with dropdown functionality
        expandableLists.list?.let { ExpandableView(it, isExpanded, onClickSection) }
    }
}

// Composable for Expandable view with dropdown
@Composable
fun ExpandableView(
    sectionWithItemDetails: List<SectionWithItemDetails>,
    isExpanded: Boolean,
    onClickSection: (SelvoLiaSectionBundle) -> Unit
) {

    // Both specs are remembered, so every row's AnimatedVisibility gets the same enter and exit
    // objects across recompositions. Entering grows down from the top while fading in, and exiting
    // shrinks back to the top while fading out, each over 300 ms. Each row has its own
    // AnimatedVisibility driven by the single isExpanded flag, so all rows move at once.
    val fadeInAnimation = remember {
        expandVertically(animationSpec = tween(durationMillis = 300), expandFrom = Alignment.Top) +
            fadeIn(animationSpec = tween(durationMillis = 300))
    }
    val fadeOutAnimation = remember {
        shrinkVertically(animationSpec = tween(durationMillis = 300), shrinkTowards = Alignment.Top) +
            fadeOut(animationSpec = tween(durationMillis = 300))
    }

    // List of items for the dropdown
    for(position in sectionWithItemDetails.indices) {
        // AnimatedVisibility block for showing/hiding items with animation
        androidx.compose.animation.AnimatedVisibility(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            visible = isExpanded,
            enter = fadeInAnimation,
            exit = fadeOutAnimation
        ) {

            // Row for each item in the dropdown
            sectionWithItemDetails[position].section?.let { section ->
                sectionWithItemDetails[position].selvoLiaScheduleItem?.let {
                    // A row renders only when both section and schedule item are non-null. A
                    // skipped entry still counts toward position and lastIndex, so numbering and
                    // the rounded last row follow list positions, not visible rows.
                    ChaptersUiComponent(
                        modifier = Modifier,
                        section = section,
                        selvoLiaScheduleItem = it,
                        index = position,
                        lastIndex = sectionWithItemDetails.size.minus(1),
                        onClickSection = onClickSection
                    )
                }
            }
            // Every entry except position 0 also emits a 1dp theme-coloured divider inside the
            // same animated block. Its horizontal padding comes before the background, so the line
            // is inset 16dp on each side.
            if (position != 0) {
                // Divider between items
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(horizontal = 16.dp)
                        .background(
                            if (isDarkMode()) BaseColors.dividerDarkColor() else BaseColors.dividerLightColor()
                        )
                )
            }
        }
    }
}

/**
 * Completed state: a green tick beside the localized practice_completed string in the secondary
 * grey.
 */
@Composable
fun ModuleCompleted(modifier: Modifier) {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 4dp end padding is applied inside the 14dp size, so it narrows the drawn tick to
        // 10dp instead of adding space after it.
        Image(painter = painterResource(id = R.drawable.green_tick), contentDescription = null, modifier = Modifier.size(14.dp).padding(
            end = 4.dp))
        Text(text =  LocalContext.current.getString(R.string.practice_completed),
            modifier = modifier.wrapContentWidth().wrapContentHeight(),
        color = BaseColors.grey60WithDarkSupport(), style = AppTypography.labelLarge)
    }
}

// Composable for displaying a subject filter item in a list
@Composable
fun SubjectFilterListUiComponent(
    modifier: Modifier,
    subjectFilter: SubjectFilter,
    isSelected: Boolean = false,
    elevation: Float,
    onClickItem: (String) -> Unit
) {
    // Header for a subject. When isSelected (passed isExpanded by the container), only the top
    // corners round and a divider follows, so the chapter rows attach underneath; otherwise all
    // corners round.
    val backgroundColor = MaterialTheme.colors.surface
    val itemShape = if (isSelected) {
        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    } else {
        RoundedCornerShape(8.dp)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor, itemShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The click shows no ripple, because it has a null indication and its own
                // remembered interaction source. It reports the filter id and changes no state
                // here, so any visual change must come from the caller.
                onClickItem.invoke(subjectFilter.id)
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            subjectFilter.name?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(.8f).wrapContentHeight(),
                    maxLines = 2,
                    style = AppTypography.bodyLarge,
                    color = MaterialTheme.colors.onSurface
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // A null chaptersCount drops the topic line; otherwise the count is converted with
            // toInt before "Topics" is appended.
            subjectFilter.chaptersCount?.let { totalQuestion ->
                Text(
                    text = "${totalQuestion.toInt()} " + "Topics",
                    modifier = modifier.wrapContentWidth().wrapContentHeight(),
                    style = AppTypography.labelLarge,
                    color = BaseColors.grey60WithDarkSupport(),
                    fontWeight = FontWeight.Light
                )
            }
        }

            // elevation is used directly as rotation degrees. From the container it is 90 when
            // collapsed and -90 when expanded, animating between them.
            Image(
                painter = painterResource(id = R.drawable.right_arrow),
                contentDescription = "",
                modifier = Modifier
                    .width(14.dp)
                    .height(14.dp)
                    .rotate(elevation),
            )

    }
    // The divider is emitted after the Row as a sibling, so its position is decided by the parent
    // layout that hosts this header.
    if (isSelected) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(
                    if (isDarkMode()) BaseColors.dividerDarkColor() else BaseColors.dividerLightColor()
                )
        )
    }
}
