/*
 * Two Compose overlays for the masterclass landing screen. forYouIntroductionUI dims the whole
 * screen and leaves a rounded hole at a pixel anchor. It then places a curved arrow on the right
 * and an introduction text block on the left, both 54dp below the anchor's y, or 8dp from the top
 * when there is no anchor. landingToolTip shows text in a focusable Popup at a pixel offset, with
 * a small triangle above the body. Neither function hides itself; it only reports dismissal
 * through onDismissRequest, and the caller decides what to do.
 */
package app.masterclass.landing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.dornerio.tbapp.resource_module.R
import app.reviews.TriangleOutline
import theme.AppTypography
import theme.BaseColors

/**
 * Shows the introduction overlay; anchor is a pixel position, and null means no cut-out and
 * content placed 8dp from the top.
 */
@Composable
fun forYouIntroductionUI(
    modifier: Modifier,
    anchor: IntOffset?,
    onDismissRequest: () -> Unit
) {
    Box(modifier = modifier.fillMaxSize()) {

        // Dimmed full-screen overlay with a rounded cut-out around the anchor
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .clickable { onDismissRequest() }
        ) {
            // With a null anchor the path stays empty, so the Difference clip removes nothing and
            // the scrim covers the full screen.
            val path = Path()

            anchor?.let { bounds ->
                // The cut-out starts a little above and to the left of the anchor
                val shift = IntOffset(16.dp.roundToPx(), 8.dp.roundToPx())
                // Example at density 2: shift is (32, 16), so anchor (500, 300) gives origin (468,
                // 284), and the 140x64dp hole spans x 468..748 and y 284..412 in pixels.
                val origin = bounds - shift

                // Only the left corners get a radius; the right corners keep RoundRect's default
                // zero radius and stay square.
                path.addRoundRect(
                    RoundRect(
                        rect = Rect(
                            offset = Offset(origin.x.toFloat(), origin.y.toFloat()),
                            size = Size(140.dp.toPx(), 64.dp.toPx())
                        ),
                        topLeft = CornerRadius(16.dp.toPx(), 16.dp.toPx()),
                        bottomLeft = CornerRadius(16.dp.toPx(), 16.dp.toPx()),
                    )
                )
            }

            withTransform({
                // Difference drawing paints everywhere except inside the path, so the cut-out
                // stays transparent and the UI beneath shows through.
                clipPath(path, clipOp = ClipOp.Difference)
            }) {
                // drawRect with no size fills the whole canvas, giving a 90% opaque scrim.
                drawRect(
                    brush = SolidColor(BaseColors.scrim().copy(alpha = 0.9f))
                )
            }
        }

        // The y offset converts anchor.y from pixels to dp and adds 54dp; anchor.y 300px at
        // density 2 gives 150dp + 54dp = 204dp.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(horizontal = 16.dp)
                .offset(y = if (anchor != null)   with(LocalDensity.current) { anchor.y.toDp() } + 54.dp else 8.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_curved_arrow),
                contentDescription = "Arrow"
            )
        }

        // UI CONTENT
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(y = if (anchor != null)   with(LocalDensity.current) { anchor.y.toDp() } + 54.dp else 8.dp)
        ) {
            Row {
                // Padding comes before size and background, so the accent colour fills only the
                // 4x116dp bar, with 16dp of empty space before it and 12dp after.
                Spacer(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 12.dp,
                        )
                        .height(116.dp)
                        .width(4.dp)
                        .background(BaseColors.accent(), RoundedCornerShape(1.dp))
                )
                Column {
                    // Kotlin's uppercase() does not depend on the device locale, so the heading
                    // casing is the same in every locale.
                    Text(
                        text = stringResource(R.string.introducing).uppercase(),
                        color = BaseColors.onScrim(),
                        style = AppTypography.titleMedium,
                    )
                    Spacer(
                        modifier = Modifier.height(8.dp)
                    )
                    Text(
                        text = stringResource(R.string.classes_just_for_you),
                        color = BaseColors.onScrim(),
                        style = AppTypography.titleLarge,
                    )
                    Spacer(
                        modifier = Modifier.height(4.dp)
                    )
                    Text(
                        text = stringResource(R.string.unable_to_find_right_class_tap_here),
                        color = BaseColors.onScrim(),
                        style = AppTypography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Shows tooltip text in a popup; offset is in pixels from the parent's top-left, which is the
 * Popup's default alignment.
 */
@Composable
fun landingToolTip(
    tooltipText: String,
    offset: IntOffset,
    onDismissRequest: () -> Unit
) {
    // The density read here turns the triangle's 10dp shift into pixels.
    val density = LocalDensity.current

    // A focusable popup takes input focus, so a back press or a tap outside it calls
    // onDismissRequest.
    Popup(
        offset = offset,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            focusable = true
        )
    ) {
        // The triangle sits above the body, shifted 10dp right, so it points up from near the
        // body's left edge.
        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.Start
        ) {
            // Small triangle pointing at the anchor above the tooltip body
            Box(
                modifier = Modifier
                    .offset { IntOffset(with(density) { 10.dp.roundToPx() }, 0) }
                    .background(BaseColors.scrim(), TriangleOutline())
                    .size(8.dp)
            )
            // The fixed 208dp width includes the 6dp padding on each side, so the text wraps at
            // 196dp.
            Text(
                text = tooltipText,
                modifier = Modifier
                    .background(BaseColors.scrim(), RoundedCornerShape(4.dp))
                    .width(208.dp)
                    .padding(6.dp),
                color = BaseColors.tooltipContent(),
                style = AppTypography.caption,
                textAlign = TextAlign.Start
            )
        }
    }
}
