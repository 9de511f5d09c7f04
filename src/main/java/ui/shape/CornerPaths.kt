/*
 * Builds Compose Paths for three rounded-rectangle outlines that CornerShape turns into shapes.
 * Each function converts radius from dp to px with the given density. Each corner arc is drawn
 * inside a square two radii wide, so the arc's own radius equals cornerSize. Angles are in
 * degrees, with 0 pointing right and positive sweeps turning clockwise on screen.
 */
package ui.shape

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Closed rectangle path with all four corners rounded by [radius].
 */
fun roundedOutline(
    density: Density,
    size: Size,
    radius: Float,
): Path {
    // For example, radius 8 at density 2 gives cornerSize 16px.
    val cornerSize = with(density) { radius.dp.toPx() }
    return Path().apply {
        reset()

        // Sweeps the top-left corner from 180° (left side) to 270° (top), ending at (cornerSize,
        // 0).
        arcTo(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = 2 * cornerSize,
                bottom = 2 * cornerSize
            ),
            startAngleDegrees = 180f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )
        // This stops at width minus twice cornerSize. The next arcTo, with forceMoveTo false,
        // joins a line to the arc's start at width minus cornerSize. With width 100 and cornerSize
        // 16, the line runs to x 68, and the join continues to x 84.
        lineTo(
            x = size.width - 2 * cornerSize,
            y = 0f
        )
        arcTo(
            rect = Rect(
                left = size.width - 2 * cornerSize,
                top = 0f,
                right = size.width,
                bottom = 2 * cornerSize
            ),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Ends where the bottom-right arc starts, at angle 0.
        lineTo(
            x = size.width,
            y = size.height - cornerSize
        )

        // Ends at (width minus cornerSize, height).
        arcTo(
            rect = Rect(
                left = size.width - 2 * cornerSize,
                top = size.height - 2 * cornerSize,
                right = size.width,
                bottom = size.height
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        lineTo(
            x = cornerSize,
            y = size.height
        )

        // Bottom-left corner from 90° to 180°, ending at (0, height minus cornerSize).
        arcTo(
            rect = Rect(
                left = 0f,
                top = size.height - 2 * cornerSize,
                right = 2 * cornerSize,
                bottom = size.height
            ),
            startAngleDegrees = 90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        // Climbs the left edge back to the first arc's start point, so close() adds no visible
        // segment.
        lineTo(
            x = 0f,
            y = cornerSize
        )
        close()
    }
}

/**
 * Open path whose two left corners are rounded by [radius]; the right side is left open.
 */
fun leftRoundedOutline(
    density: Density,
    size: Size,
    radius: Float,
): Path {
    val cornerSize = with(density) { radius.dp.toPx() }
    return Path().apply {

        reset()

        // Starts at the top-right corner and traces the outline counter-clockwise.
        moveTo(x = size.width, y = 0f)

        lineTo(
            x = cornerSize,
            y = 0f
        )

        // A negative sweep turns counter-clockwise, from the top at 270° to the left at 180°,
        // ending at (0, cornerSize).
        arcTo(
            rect = Rect(
                left = 0f,
                top = 0f,
                right = 2 * cornerSize,
                bottom = 2 * cornerSize
            ),
            startAngleDegrees = 270f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false
        )

        lineTo(
            x = 0f,
            y = size.height - cornerSize
        )

        // Runs from the left side at 180° to the bottom at 90°, ending at (cornerSize, height).
        arcTo(
            rect = Rect(
                left = 0f,
                top = size.height - 2 * cornerSize,
                right = 2 * cornerSize,
                bottom = size.height
            ),
            startAngleDegrees = 180f,
            sweepAngleDegrees = -90f,
            forceMoveTo = false
        )

        // The path is not closed. When it is filled, the fill joins this end back to the start,
        // which still covers the right side.
        lineTo(
            x = size.width,
            y = size.height
        )
    }
}

/**
 * Open path whose two right corners are rounded by [radius]; the left side is left open.
 */
fun topLeftCutOutline(
    density: Density,
    size: Size,
    radius: Float,
): Path {
    val cornerSize = with(density) { radius.dp.toPx() }
    return Path().apply {

        reset()

        // With no moveTo, the contour starts at (0, 0), so the top-left corner stays square.
        lineTo(
            x = size.width - 2 * cornerSize,
            y = 0f
        )

        arcTo(
            rect = Rect(
                left = size.width - 2 * cornerSize,
                top = 0f,
                right = size.width,
                bottom = 2 * cornerSize
            ),
            startAngleDegrees = -90f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )

        lineTo(
            x = size.width,
            y = size.height - cornerSize
        )

        arcTo(
            rect = Rect(
                left = size.width - 2 * cornerSize,
                top = size.height - 2 * cornerSize,
                right = size.width,
                bottom = size.height
            ),
            startAngleDegrees = 0f,
            sweepAngleDegrees = 90f,
            forceMoveTo = false
        )
        // The path stays open, and a fill joins (0, height) back to (0, 0).
        lineTo(
            x = 0f,
            y = size.height
        )
    }
}
