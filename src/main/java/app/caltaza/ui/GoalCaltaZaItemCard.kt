/*
 * Draws one clickable series card: a left column with the title, an instructor line and a pill
 * with schedule days and start time, and on the right a 128dp box with the instructor photo over a
 * faint logo. The start time is parsed and formatted once per startTime value, and that result
 * decides whether the pill appears at all. Spacers stand in for the instructor line and the pill
 * when they are absent, so the column keeps a similar height. The remote photo is loaded through
 * Coil, and its load state sets the image's bottom padding.
 */
package app.caltaza.ui

import android.text.format.DateFormat
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel
import app.extensions.withHttpScheme
import app.masterclass.schedule.MasterclassScheduleHelper
import theme.AppTypography

/**
 * The modifier has no default, so the caller must pass one; it carries the outer size and is
 * extended with the background paint, clip, click handling and padding.
 */
@Composable
fun GoalCaltaZaItemCard(
    modifier: Modifier,
    seriesData: GoalCaltaZaUIModel,
    onCardClick: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on startTime, so the formatted time is recomputed whenever the card receives a series
    // with a different startTime.
    val caltaZaStartTime = remember(seriesData.startTime) {
        // If parseServerTime gives null, the let block is skipped and the remembered value is
        // null, which the check further down treats as having no time.
        AppUtils.parseServerTime(seriesData.startTime)?.let {
            // The pattern gives a two-digit 12-hour time plus an AM/PM marker; for example, 14:05
            // is shown as "02:05 PM".
            DateFormat.format("hh:mm a", it)
        }
    }
    // clickable comes before padding, so the padded area is also tappable; padding is only on
    // start and top, so the image box reaches the right and bottom edges.
    Row(
        modifier = modifier.paint(
            painter = painterResource(id = R.drawable.bg_gradient_linear_live_series_card),
            sizeToIntrinsics = true,
            contentScale = ContentScale.FillBounds
        )
            .clip(RoundedCornerShape(14.dp))
            .clickable { onCardClick() }
            .padding(start = 18.dp, top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the column all width left over after the fixed 128dp image box, so long
        // text wraps instead of pushing the image off the card.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title becomes an empty string, so the Text still takes up its line; titles
            // longer than two lines are cut off.
            Text(
                text = seriesData.caltaZaTitle ?: "",
                color = Color.White,
                maxLines = 2,
                style = AppTypography.tiny
            )
            Spacer(modifier = Modifier.height(32.dp))

            if (!seriesData.instructorName.isNullOrEmpty()){
                Text(
                    text = stringResource(R.string.class_by_instructorName, seriesData.instructorName),
                    color = Color.White,
                    maxLines = 1,
                    style = AppTypography.titleSmall
                )
            }else{
                // This 20dp gap takes the place of the instructor line, so the pill below stays at
                // about the same height when there is no name.
                Spacer(modifier = Modifier.height(20.dp))
            }

            Spacer(modifier = Modifier.height(36.dp))
            // The whole pill, days included, depends on the start time: a null or blank time hides
            // the days segment as well.
            if (caltaZaStartTime.isNullOrBlank().not()) {
                Row(
                    modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The days segment has rounded left corners and the time segment has rounded
                    // right corners, so together they form one pill; without days, the time
                    // segment has square left corners.
                    if (!seriesData.scheduleDays.isNullOrEmpty()) {
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(Color(0xFFFC988E), Color(0xFFF35E5E))
                                    ),
                                    shape = RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                                )
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // orEmpty only satisfies the nullable type, since the check above
                            // already ensures the list is non-empty.
                            Text(
                                text = MasterclassScheduleHelper.formatDaysSummary(seriesData.scheduleDays.orEmpty()),
                                color = Color.White,
                                fontWeight = FontWeight.Medium,
                                style = AppTypography.titleSmall
                            )
                        }
                    }
                    // This uses the same colour values as the days segment but with a low alpha
                    // byte, so it reads as a lighter part of the same pill.
                    Box(
                        modifier = Modifier
                            .wrapContentWidth()
                            .background(
                                brush = Brush.horizontalGradient(
                                    colors = listOf(Color(0x29FC988E), Color(0x29F35E5E))
                                ),
                                shape = RoundedCornerShape(
                                    topEnd = 4.dp,
                                    bottomEnd = 4.dp
                                )
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // caltaZaStartTime is a CharSequence from DateFormat, and the check
                        // above guarantees it is non-blank here.
                        Text(
                            text = caltaZaStartTime.toString(),
                            color = Color.White,
                            fontWeight = FontWeight.Medium,
                            style = AppTypography.titleSmall
                        )
                    }
                }

            }else{
                // This 18dp gap takes the place of the pill when there is no start time.
                Spacer(modifier = Modifier.height(18.dp))
            }
        }

        // The painter is built on every composition, even when the URL is blank and the
        // local-drawable branch below is used; the placeholder drawable is shown until the request
        // finishes.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(seriesData.instructorImage?.withHttpScheme())
                .placeholder(R.drawable.ic_instructor_teacher_video)
                .scale(coil.size.Scale.FILL)
                .build(),
        )
        // The logo is painted at 0.16 alpha behind the content, so the instructor image sits over
        // a faint watermark inside the 128dp square.
        Box(
            modifier = Modifier
                .size(128.dp)
                .paint(
                    painter = painterResource(id = R.drawable.ic_super_logo),
                    alpha = 0.16f
                ),
            contentAlignment = Alignment.TopStart,
        ) {

            // A null or blank URL skips Coil and shows the local drawable directly, with the same
            // fixed 40dp bottom padding that the loaded remote image ends up with.
            if (seriesData.instructorImage.isNullOrBlank()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_instructor_teacher_video),
                    contentDescription = "Instructor Image",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            start = 8.dp,
                            top = 16.dp,
                            end = 8.dp,
                            bottom = 40.dp
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }else{
                // While the request is loading or has failed, the bottom padding is 0dp; once the
                // state becomes Success, it changes to 40dp, matching the local-image branch.
                Image(
                    painter = painter,
                    contentDescription = "Instructor Image",
                    modifier = Modifier
                        .align(alignment = Alignment.BottomCenter)
                        .padding(
                            start = 8.dp,
                            top = 16.dp,
                            end = 8.dp,
                            // bottom room is kept only once the remote image has loaded
                            bottom = if (painter.state is AsyncImagePainter.State.Success) 40.dp else 0.dp
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }
        }
    }

}
