/*
 * Renders product pitches, each an icon followed by a bold count and a heading, in two layouts:
 * tappable tiles with a dashed border and a compact, non-interactive list. goalPitchesFlowGrid and
 * pitchNumberFlowGrid each take at most the first four pitches and place them in a wrapping
 * FlowRow, drawing each one with goalPitch or pitchNumber. goalPitch draws its content through
 * pitchContentUI. On tap, it passes a non-null deeplink to openDeeplink and then reports the
 * heading to the caller. openDeeplink ignores blank links and otherwise posts them to
 * PaymentModule.
 */
package app.obdaria

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowMainAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.payment.PaymentModule
import app.extensions.withHttpScheme
import xv0.dashedBorder
import theme.secondaryTextColor
import theme.shadowElevationColorWithDarkSupport
import theme.surfaceSecondary
import app.ui.components.isDarkTheme

/**
 * Tile width is screenWidthDp / 2.2 minus 4dp, and its height is fixed at 56dp. On a 360dp screen
 * the width is about 163.6 - 4 = 159.6dp, so two tiles plus the grid's 12dp spacing take about
 * 331dp.
 */
@Composable
fun goalPitch(pitch: ProductPitchesNumber, selected: Boolean, onClick: (String) -> Unit) {

    // The context is read here during composition because the click lambda runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val itemWidth = screenWidth.dp / 2.2f
    val widthWithoutPadding = itemWidth - 4.dp
    // Dark theme uses a stronger border with shorter dashes
    val borderModifier = if (isDarkTheme()) {
        Modifier.dashedBorder(
            borderColor = MaterialTheme.colors.shadowElevationColorWithDarkSupport(),
            alpha = 0.4f,
            strokeWidth = 8.dp,
            dashLength = 6.dp,
            gap = 6.dp,
            cornerRadius = 4.dp
        )
    } else {
        // The light theme keeps the same stroke width and corner radius but uses a faint 0.1
        // alpha.
        Modifier.dashedBorder(
            borderColor = MaterialTheme.colors.shadowElevationColorWithDarkSupport(),
            alpha = 0.1f,
            strokeWidth = 8.dp,
            dashLength = 7.dp,
            gap = 7.dp,
            cornerRadius = 4.dp
        )
    }

    // The dashed border comes before the clip to an 8dp rounded shape in the chain, so the clip
    // does not cut the border.
    Box(
        modifier = borderModifier
            .width(widthWithoutPadding)
            .height(56.dp)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(MaterialTheme.colors.surfaceSecondary())
    ) {
        // clickable comes before padding, so the whole tile, including its 10dp inner margin,
        // responds to taps.
        pitchContentUI(
            pitch = pitch,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable {
                    // The deeplink is launched first and only when it is non-null. onClick then
                    // receives the heading even when there is no link.
                    pitch.deeplink?.let { openDeeplink(it, context) }
                    onClick(pitch.heading)
                }
                .padding(10.dp)
        )
    }
}

/**
 * A list of fewer than four pitches shows fewer tiles. An empty list leaves only the row's 12dp
 * vertical padding. Every tile gets the same selected flag and onClick.
 */
@Composable
fun goalPitchesFlowGrid(
    pitches: List<ProductPitchesNumber>,
    selected: Boolean = false,
    onClick: (String) -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            mainAxisAlignment = FlowMainAxisAlignment.Center,
            mainAxisSpacing = 12.dp,
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 12.dp
        ) {
            pitches.take(4).forEach { pitch ->
                goalPitch(pitch = pitch, selected = selected, onClick = onClick)
            }
        }
    }
}

/**
 * The caller's modifier supplies this row's size, click handling and padding.
 */
@Composable
fun pitchContentUI(pitch: ProductPitchesNumber, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon URL passes through withHttpScheme before Coil loads it into a fixed 24dp
        // square.
        Image(
            painter = rememberAsyncImagePainter(pitch.icon.withHttpScheme()),
            contentDescription = "Pitch Icon",
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center
        )
        Spacer(modifier = Modifier.size(12.dp))

        // The label is one annotated string: the count in bold plus a space, then the heading in
        // normal weight, both at 12sp in onSurface. A count of 5 and a heading of Goals read as "5
        // Goals".
        Text(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append("${pitch.count} ")
                }
                withStyle(
                    style = SpanStyle(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                    )
                ) {
                    append(pitch.heading)
                }
            },
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * Each entry is 36dp tall, with its width bounded between screenWidthDp / 2.2 minus 8dp and 140dp.
 */
@Composable
fun pitchNumber(pitchesNumber: ProductPitchesNumber) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val itemWidth = screenWidth.dp / 2.2f
    val widthWithoutPadding = itemWidth - 8.dp
    Row(
        modifier = Modifier
            .widthIn(min = widthWithoutPadding, max = 140.dp)
            .height(36.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // FillBounds stretches the loaded image to the full 24dp square without keeping its aspect
        // ratio.
        Image(
            painter = rememberAsyncImagePainter(pitchesNumber.icon.withHttpScheme()),
            contentDescription = "Pitch Number icon",
            modifier = Modifier.size(24.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append("${pitchesNumber.count} ")
                    }
                    // Unlike pitchContentUI, the heading here uses the theme's secondary text
                    // colour, while the count stays onSurface.
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.secondaryTextColor(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    ) {
                        append(pitchesNumber.heading)
                    }
                },
                textAlign = TextAlign.Start,
            )
        }
    }
}

/**
 * At most four entries are shown, spaced evenly along each wrapped line, with no click handling.
 */
@Composable
fun pitchNumberFlowGrid(pitchesNumbers: List<ProductPitchesNumber>) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth(),
        mainAxisAlignment = FlowMainAxisAlignment.SpaceEvenly,
        mainAxisSpacing = 12.dp,
        crossAxisAlignment = FlowCrossAxisAlignment.Center,
        crossAxisSpacing = 16.dp
    ) {
        pitchesNumbers.take(4).forEach { pitch -> pitchNumber(pitch) }
    }
}

/**
 * This is the public entry point called by goalPitch's click handler. It forwards to
 * launchPitchDeeplink unchanged.
 */
fun openDeeplink(deeplink: String, context: Context) {
     launchPitchDeeplink(deeplink, context)
}

private fun launchPitchDeeplink(deeplink: String, context: Context) {
    // Empty or whitespace-only links stop here, so nothing is posted to PaymentModule.
    if (deeplink.isBlank()) {
        return
    }

    // A fresh params object is built on each call with only its deeplink set, then posted together
    // with the Context as a Pair.
    val norveRaParams = NorveRaDeeplinkParams().apply { this.deeplink = deeplink }
    PaymentModule.postPaymentChannelData(Pair(context, norveRaParams))
}
