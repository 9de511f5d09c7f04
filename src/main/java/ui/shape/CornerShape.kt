/*
 * A Compose Shape that picks one of the path builders from ui.shape by cornerType and wraps the
 * result as a generic outline. The radius is passed on in dp and converted to px inside the
 * builders. The outline is rebuilt from whatever size and density createOutline receives.
 */
package ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CornerShape(
    // 0: rounded left side, 1: rounded right side, anything else: all corners rounded
    private val cornerType: Int = 2,
    private val radius: Float = 8f,
) : Shape {

    companion object CornerShapeCompanion

    /**
     * layoutDirection is ignored, so in right-to-left layouts the rounded sides are not mirrored.
     */
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        return Outline.Generic(
            when (cornerType) {
                0 -> leftRoundedOutline(
                    density = density,
                    size = size,
                    radius = radius
                )
                1 -> topLeftCutOutline(
                    density = density,
                    size = size,
                    radius = radius
                )
                else -> roundedOutline(
                    density = density,
                    size = size,
                    radius = radius
                )
            }
        )
    }
}
