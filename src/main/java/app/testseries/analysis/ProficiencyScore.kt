/*
 * Shows a test result as a proficiency panel: a section header with an info icon that opens a
 * timed tooltip, a card with the obtained and total marks, and a bottom card chosen by the
 * callback request state. The marks pick one of three bands, and each band sets the title,
 * subtitle, meter icon and the two colours used by the bottom card. Local Compose state links the
 * pieces: the icon's tap handler and position, and the panel's measured height, drive the tooltip
 * popup's visibility and offset. When `uiState.bookARequest` is true, the band card is replaced by
 * `ExpertWillCallYouUI`.
 */
package app.testseries.analysis

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dornerio.tbapp.ui.sectionTitle
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonLarge
import app.callback.state.RequestCallbackUiState
import app.reqcallback.ExpertWillCallYouUI

/**
 * The band is recomputed from `obtainedMarks` and `totalMarks` on every recomposition, so a change
 * in either value moves the panel to a new band with no stored state. `onTalkToExpertFabClick` is
 * used only by the button in the band card, and `downloadBrochure` only by the booked-request
 * card.
 */
@Composable
fun ProficiencyAnalysis(
    goalName: String,
    obtainedMarks: Long,
    totalMarks: Long,
    uiState : RequestCallbackUiState,
    onTalkToExpertFabClick: () -> Unit,
    downloadBrochure:()->Unit
) {
    val context = LocalContext.current

    // Every branch below assigns all five band values, so the empty defaults of `title` and
    // `subTitle` never reach the UI.
    val bgColor: Color
    var iconId: Int
    var title = ""
    var subTitle = ""
    val textColor: Color

    // The thresholds use integer division of `totalMarks`. With 30 total marks the cut points are
    // 10 and 20: 9 is the low band, 10 to 19 is the middle band and 20 or more is the high band.
    // With 10 total marks they become 3 and 6, so 3 marks already falls in the middle band. With 0
    // total marks both tests are false, and the high band is used.
    if (obtainedMarks < (totalMarks / 3)) {
        title = stringResource(id = R.string.score_between_0_to_10)
        subTitle = stringResource(id = R.string.need_to_work_harder_upsc)
        iconId = R.drawable.analysis_meter_low
        // In dark mode the background is a fixed base colour composited over the band colour at 24
        // percent alpha. Light mode uses the band's ready-made light colour instead.
        bgColor = if(isDarkMode()) Color(0xFF3A2E31).compositeOver(BaseColors.redScore().copy(alpha = 0.24f)) else BaseColors.redScoreLight()
        textColor = BaseColors.redText(MaterialTheme.colors)
    } else if (obtainedMarks < (2 * totalMarks / 3)) {
        title = stringResource(id = R.string.score_between_10_to_20)
        subTitle = stringResource(id = R.string.upsc_score_subtitle_for_score_range)
        iconId = R.drawable.analysis_meter_mid
        bgColor = if(isDarkMode())  Color(0xFF403835).compositeOver(BaseColors.amberScore().copy(alpha = 0.24f)) else BaseColors.amberScoreLight()
        // In dark mode the middle band's `textColor` is the amber colour at 24 percent alpha. It
        // fills the outer bottom card, so it shows only in the strip below the inner card.
        textColor = if(isDarkMode()) BaseColors.amberScore().copy(0.24f) else BaseColors.amberScoreBorder()
    } else {
        title = stringResource(id = R.string.score_between_20_to_30)
        subTitle = stringResource(id = R.string.need_to_improve_to_go_ahead_upsc)
        iconId = R.drawable.analysis_meter_high
        bgColor = if(isDarkMode()) Color(0xFF2D3C38).compositeOver(BaseColors.greenScore(MaterialTheme.colors).copy(alpha = 0.24f)) else BaseColors.greenScoreLight()
        textColor = BaseColors.greenSubText(MaterialTheme.colors)
    }

    // This scope is tied to the composition, so a pending tooltip timer is cancelled if the panel
    // leaves the screen.
    val scope = rememberCoroutineScope()
    var showToolTip by remember { mutableStateOf(false) }
    var toolTipOffset by remember { mutableStateOf(Offset.Zero) }
    // The height is in pixels and is updated on each layout pass of the outer column. It feeds the
    // popup's vertical offset.
    var toolTipMinHeight by remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 20.dp)
            .onGloballyPositioned {
                toolTipMinHeight = it.size.height
            },
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            sectionTitle(
                stringResource(id = R.string.general_studies_proficiency_score),
                modifier = Modifier.weight(1f, fill = false).wrapContentWidth(),
                horizontalPadding = 0.dp,
                BaseColors.redText(MaterialTheme.colors),
                0.dp,
                0.dp,
            )
            // The click has no indication, so a tap gives no ripple. Its position callback records
            // the icon's top-left corner in root coordinates. Only the x part is used, as the
            // popup's horizontal offset.
            Icon(painter = painterResource(id = R.drawable.ic_grey_info),
                contentDescription = "more info",
                modifier = Modifier
                    .size(16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Each tap starts its own five-second timer and none are cancelled. After
                        // a second tap within the window, the first pending timer still hides the
                        // tooltip.
                        showToolTip = true
                        // the tooltip hides itself again after five seconds
                        scope.launch {
                            delay(5000)
                            showToolTip = false
                        }
                    }
                    .onGloballyPositioned { coordinates ->
                        toolTipOffset = coordinates.positionInRoot()
                    },
                tint = BaseColors.subTextWithDarkSupport(MaterialTheme.colors),
            )
        }
        if (showToolTip) {
            // The popup is aligned to the bottom start of the outer column and then shifted by raw
            // pixel values. With a 600 px column the vertical offset is -600 + 150 = -450, which
            // raises it above the bottom edge. A dismiss request, such as a tap outside, clears
            // the flag before the timer does.
            Popup(
                alignment = Alignment.BottomStart,
                offset = IntOffset(
                    toolTipOffset.x.toInt(),
                    -toolTipMinHeight + 150
                ),
                onDismissRequest = {
                    showToolTip = false
                },
                content = ProficiencySingletons.proficiencyInfoLambda)
        }

        // Only the top corners are rounded, so this card and the bottom card below it read as one
        // block.
        Card(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        ) {
            Column(
                modifier = Modifier.padding(start = 16.dp, bottom = 22.dp)
            ) {
                Text(
                    text = stringResource(id = R.string.proficiency_score_text),
                    modifier = Modifier.padding(top = 20.dp, end = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = AppTypography.titleLarge
                )
                Row(
                    modifier = Modifier.padding(top = 16.dp, end = 22.dp)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.assignment_module_icon),
                        contentDescription = "analysis icon",
                    )
                    Column(
                        modifier = Modifier.padding(start = 14.dp)
                    ) {
                        Text(
                            text = stringResource(id = R.string.your_test_score),
                            modifier = Modifier.padding(end = 4.dp),
                            color = MaterialTheme.colors.onBackground,
                            style = AppTypography.titleMedium
                        )
                        // The resource string is treated as a template. Each placeholder is
                        // replaced by the decimal text of the marks. If a placeholder is absent,
                        // `replace` leaves the string unchanged.
                        Text(
                            text = stringResource(id = R.string.marks_obtained_total_marks)
                                .replace("{marks_obtain}", obtainedMarks.toString())
                                .replace("{total_marks}", totalMarks.toString()),
                            color = MaterialTheme.colors.onBackground,
                            style = AppTypography.bodyMedium
                        )
                    }
                }
            }
        }

        // While no request is booked, the band card is shown with the call-to-action button. Once
        // `bookARequest` becomes true, the booked-request card is shown in its place.
        if(!uiState.bookARequest) {
            // The outer card's background is `textColor`, not a text colour. Only the Spacer strip
            // left below the inner card shows it.
            Card(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                backgroundColor = textColor
            ) {
                Column {
                    // The inner card carries the band background. Its content column fills the
                    // width, which sets how wide the outer card's strip appears.
                    Card(
                        shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                        backgroundColor = bgColor
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 22.dp, end = 16.dp, bottom = 20.dp)
                                .fillMaxWidth()
                        ) {
                            Row {
                                Image(
                                    painter = painterResource(id = iconId),
                                    contentDescription = "analysis icon",
                                    modifier = Modifier.padding(end = 10.dp)
                                )
                                Text(
                                    text = subTitle,
                                    modifier = Modifier.padding(top = 2.dp),
                                    color = if(isDarkMode()) MaterialTheme.colors.onBackground else BaseColors.subtitleText(),
                                    style = AppTypography.tiny
                                )
                            }
                            Text(
                                text = title,
                                modifier = Modifier.padding(top = 16.dp),
                                color = if(isDarkMode()) BaseColors.textWithDarkSupport(MaterialTheme.colors) else MaterialTheme.colors.onBackground,
                                style = AppTypography.titleMedium
                            )
                            // The click only forwards to the caller's callback. This composable
                            // does not change `uiState` itself, so switching to the booked-request
                            // card depends on the caller updating it.
                            tbAppFilledButtonLarge(
                                buttonText = stringResource(id = R.string.talk_to_upsc_experts),
                                leadingIcon = R.drawable.ic_talk_to_mentor,
                                onClick = {
                                    onTalkToExpertFabClick()
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp)
                            )
                        }
                    }
                    // thin strip of the outer card's colour below the inner card
                    Spacer(modifier = Modifier.height(2.5.dp))
                }
            }
        }else{
            // The band colours are not used here. The booked-request card uses the plain card
            // background but keeps the same bottom-rounded shape.
            Card(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp),
                backgroundColor = BaseColors.cardBackground(MaterialTheme.colors)
            ) {
                // Null name and mobile values become empty strings before they are passed on. The
                // brochure callback is wrapped in a new lambda that just calls `downloadBrochure`.
                ExpertWillCallYouUI(
                    uiState.studentName.orEmpty(),
                    uiState.mobileNum.orEmpty(),
                    true,
                    goalName,
                    { downloadBrochure() }
                )
            }
        }
    }
}
