/*
 * Renders one attempted practice as a card, filled from an AttemptedPracticeData value and two
 * callbacks, and holds no state of its own. A decorative image sits on the left, and a weighted
 * column on the right stacks four parts: the title, question progress, an accuracy and speed
 * strip, and a footer with the attempt date and a reattempt link. Tapping the column calls
 * onClick. The footer row has its own clickable that calls onReattemptClick, and as the innermost
 * clickable it takes taps before the column does. Colours and the arrow icon switch on
 * isDarkMode() each time the card recomposes.
 */
package app.calvevia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analysis.ui2.AttemptedPracticeData
import app.reviews.ProBlackTag
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R
import theme.caption
import theme.cardBackground
import theme.BaseColors.cardBackgroundDark
import theme.overline
import theme.paragraph
import theme.smallText
import theme.statsBackground
import theme.statsLabelColor
import theme.statsValueColor
import theme.subTextWithDarkSupport
import theme.surfaceSecondary
import theme.tiny

/**
 * Callers must supply both callbacks. The modifier is applied only to the outer Card, so a size or
 * padding passed in shapes the whole card and not the inner column.
 */
@Composable
fun AttemptedPracticeComposeUI(
    practiceData : AttemptedPracticeData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onReattemptClick: () -> Unit,
) {
    // wrapContentHeight lets the card's height follow its content rather than any height the
    // parent offers.
    Card(
        modifier = modifier.wrapContentHeight(),
        shape = RoundedCornerShape(12.dp),
        elevation = 4.dp,
    ){
        // Alignment.Bottom keeps the left badge image pinned to the card's bottom edge when the
        // column grows taller than the image.
        Row(
            modifier = Modifier
                .background(if(isDarkMode()) cardBackgroundDark() else cardBackground()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The image has no size modifier, so it takes its intrinsic size, and FillWidth scales
            // the drawable to that width.
            Image(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.practice_left_item),
                contentDescription = "practice_badge",
                alignment = Alignment.BottomStart,
                contentScale = ContentScale.FillWidth
            )
            // weight(1f) gives this column all the row width left after the image. The background
            // comes before clickable in the chain, so the ripple draws over the surface colour.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight()
                    .background(MaterialTheme.colors.surface)
                    .clickable { onClick() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This row has no bottom padding because the next row supplies 12dp of top
                // padding, which keeps the spacing from doubling.
                Row(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tag always shows before the title, whatever the practice data holds.
                    ProBlackTag()
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = practiceData.practiceTitle,
                        color = MaterialTheme.colors.onSurface,
                        style = tiny,
                    )
                }
                // The weighted inner row takes the spare width, which pushes the "view results"
                // label to the far end.
                Row(modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The counts are inserted as they stand; for example, 3 attempted of 10
                        // shows "3/10 Qs.".
                        Text(
                            text = "${practiceData.attemptedQuestions}/${practiceData.totalQuestions} Qs.",
                            style = caption,
                            color = MaterialTheme.colors.subTextWithDarkSupport(),
                        )
                        // a practice without questions is treated as one question to avoid dividing by zero
                        val totalQuestions = practiceData.totalQuestions
                        // Multiplying by 1.0f first makes the quotient a Float, so 3 of 10 gives
                        // 0.3 rather than a whole-number result; with a total of 0 the divisor
                        // becomes 1.
                        LinearProgressIndicator(
                            modifier = Modifier
                                .padding(start = 4.dp, end = 4.dp)
                                .width(120.dp),
                            color = surfaceSecondary(),
                            strokeCap = StrokeCap.Round,
                            progress = practiceData.attemptedQuestions * 1.0f / if (totalQuestions <= 0) 1 else totalQuestions
                        )
                    }
                    // This label has no click handler of its own, so a tap on it reaches the
                    // column's onClick.
                    Text(
                        text = stringResource(R.string.view_results),
                        color = MaterialTheme.colors.paragraph(),
                        style = overline,
                    )
                }
                // The first padding sits outside the background, leaving a 12dp gap in the
                // column's surface colour. The second padding sits inside, giving the stats strip
                // its inner spacing.
                Row(modifier = Modifier
                        .padding(top = 12.dp)
                        .background(MaterialTheme.colors.statsBackground())
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                ) {
                    // The accuracy and speed halves each take weight(1f), so they split the width
                    // equally on either side of the divider.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weighted icon-and-label row pushes the value text to the right end
                        // of its half.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            // The tint uses the same colour as the label text, so the icon matches
                            // it in both light and dark themes.
                            Image(
                                modifier = Modifier
                                    .size(16.dp),
                                painter = painterResource(id = R.drawable.ic_analytics_accuracy),
                                contentDescription = "accuracy",
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.statsLabelColor()),
                            )
                            Text(
                                modifier = Modifier.padding(horizontal = 4.dp),
                                text = stringResource(R.string.accuracy),
                                color = MaterialTheme.colors.statsLabelColor(),
                                style = smallText,
                            )
                        }
                        // accuracyPercent is shown with a percent sign added; for example, 85
                        // shows "85%".
                        Text(
                            text = "${practiceData.accuracyPercent}%",
                            color = MaterialTheme.colors.statsValueColor(),
                            style = smallText,
                        )
                    }
                    // Fixed at 1dp wide and 14dp tall, the divider acts as a short vertical
                    // separator. The surface background sets its visible colour.
                    Divider(
                        modifier = Modifier
                            .height(14.dp)
                            .width(1.dp)
                            .background(MaterialTheme.colors.surface)
                    )
                    // The start padding mirrors the end padding on the accuracy half, so the
                    // divider sits 16dp from the content on each side.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                        ) {
                            Image(
                                modifier = Modifier
                                    .size(16.dp),
                                painter = painterResource(id = R.drawable.ic_clock_practice_speed),
                                contentDescription = "speed",
                                colorFilter = ColorFilter.tint(MaterialTheme.colors.statsLabelColor()),
                            )
                            Text(
                                modifier = Modifier.padding(horizontal = 4.dp),
                                text = stringResource(R.string.speed),
                                color = MaterialTheme.colors.statsLabelColor(),
                                style = smallText,
                            )
                        }
                        // The speed string is shown as given, with no formatting or unit added.
                        Text(
                            text = practiceData.speed,
                            color = MaterialTheme.colors.statsValueColor(),
                            style = smallText,
                        )
                    }
                }

                // clickable comes before padding, so the whole padded footer, not just its text,
                // is the reattempt tap target.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onReattemptClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // weight(1f) gives the date text the leftover space, so a long date wraps
                    // instead of pushing the reattempt link off the row.
                    Text(
                        text = "${stringResource(R.string.attempted_on)} ${practiceData.attemptDate}",
                        color = MaterialTheme.colors.subTextWithDarkSupport(),
                        style = smallText,
                        modifier = Modifier.weight(1f),
                    )
                    // The reattempt label and arrow stay together as a group at the end of the
                    // footer row.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            modifier = Modifier.padding(end = 4.dp),
                            text = stringResource(R.string.reattempt),
                            color = MaterialTheme.colors.paragraph(),
                            style = overline,
                        )
                        // A different arrow drawable is chosen for dark and light modes rather
                        // than tinting one image.
                        Image(
                            modifier = Modifier,
                            painter = painterResource(id = if (isDarkMode()) R.drawable.right_arrow_blue_dark_mode else R.drawable.right_arrow_blue_light_mode),
                            contentDescription = "proceedIcon",
                        )
                    }

                }
            }
        }
    }
}
