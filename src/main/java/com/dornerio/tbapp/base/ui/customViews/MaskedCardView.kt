/*
 * Provides a MaterialCardView that clips its own drawing to the outline of the card's shape. Each
 * size change builds a shape model from the view's attributes and the card style and turns it into
 * a path. onDraw then clips the canvas to that path before the card draws.
 */
package com.dornerio.tbapp.base.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapeAppearancePathProvider

class MaskedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {
    @SuppressLint("RestrictedApi")
    private val pathProvider: ShapeAppearancePathProvider = ShapeAppearancePathProvider()
    private val maskPath: Path = Path()
    private val shapeAppearance: ShapeAppearanceModel.Builder = ShapeAppearanceModel.builder(
        context,
        attrs,
        defStyleAttr,
        com.google.android.material.R.style.Widget_MaterialComponents_CardView
    )
    /**
     * Left and top stay at zero and only right and bottom are updated, so the mask always spans
     * the view from its own origin.
     */
    private val maskBounds: RectF = RectF(0f, 0f, 0f, 0f)

    // Clip all drawing to the card's shape so content respects its corners
    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(maskPath)
        super.onDraw(canvas)
    }

    @SuppressLint("RestrictedApi")
    override fun onSizeChanged(width: Int, height: Int, oldwidth: Int, oldheight: Int) {
        maskBounds.right = width.toFloat()
        maskBounds.bottom = height.toFloat()
        // Writes the outline, at scale 1 over the full view bounds, into maskPath, which onDraw
        // clips to. The shape model is rebuilt on every size change.
        pathProvider.calculatePath(shapeAppearance.build(), 1f, maskBounds, maskPath)
        super.onSizeChanged(width, height, oldwidth, oldheight)
    }
}
