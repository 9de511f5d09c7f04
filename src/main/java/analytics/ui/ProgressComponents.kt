/*
 * Renders a "your progress" section: a section header, then a card that shows the completion
 * percentage as text and as a horizontal bar. A small accent tick above the bar marks the required
 * percentage, and a legend row below explains that tick. Both numbers come from the given
 * SkillCoursesProgressItem as percentages and are divided by 100 to get the fractions that the bar
 * and the marker use. The bar's track color depends on whether the dark theme is active.
 */
package analytics.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.SectionHeader
import theme.BaseColors
import app.ui.components.isDarkTheme

@Composable
fun ProgressUiComponent(yourProgress: SkillCoursesProgressItem) {
    Column {
        SectionHeader(
            stringResource(R.string.your_progress),
            Modifier.wrapContentSize(),
            10.dp,
            BaseColors.accent(MaterialTheme.colors),
            16.dp,
            10.dp
        )
        Spacer(Modifier.width(16.dp))
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            shape = RoundedCornerShape(12.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(10.dp)
            ) {
                // The completion label sits at the left and the percentage at the right, because
                // SpaceBetween pushes the two texts to opposite edges; the bottom padding leaves
                // room before the bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.course_completed),
                        color = MaterialTheme.colors.onSurface
                    )
                    Text(
                        text = "${yourProgress.currentProgress}%",
                        color = BaseColors.progress(MaterialTheme.colors)
                    )
                }

                // The indicator takes a fraction of its width, so currentProgress 45 becomes 0.45
                // and fills 45% of the bar; in dark theme the track uses the chip background,
                // otherwise the light track color.
                LinearProgressIndicator(
                    progress = yourProgress.currentProgress / 100f,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp)),
                    color = BaseColors.progress(MaterialTheme.colors),
                    backgroundColor = if (isDarkTheme()) BaseColors.chipBackground() else BaseColors.progressTrackLight(),
                )
                // Marker above the bar at the required progress position
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The spacer takes progressRequired/100 of the row width and pushes the tick
                    // to that point, so with progressRequired 70 the tick starts at 70% of the
                    // bar's width; the negative y offset then lifts it 4dp so it sits on the bar.
                    Spacer(modifier = Modifier.fillMaxWidth(yourProgress.progressRequired / 100f))
                    Box(
                        modifier = Modifier
                            .height(4.dp)
                            .offset(y = (-4).dp)
                            .width(4.dp)
                            .background(BaseColors.accent(MaterialTheme.colors))
                    )
                }
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                ) {
                    // The legend uses a taller tick in the same accent color as the marker, so it
                    // reads as a key for it; the 4dp downward offset lines it up with the text
                    // beside it.
                    Box(
                        modifier = Modifier
                            .height(12.dp)
                            .offset(y = 4.dp)
                            .width(4.dp)
                            .background(BaseColors.accent(MaterialTheme.colors))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The required percentage is built into this message inline, so it always
                    // matches the marker position drawn above.
                    Text(
                        text = "Complete at least ${yourProgress.progressRequired}% to attempt the certification test",
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 2.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                        color = MaterialTheme.colors.onSurface
                    )
                }
            }
        }
    }
}
