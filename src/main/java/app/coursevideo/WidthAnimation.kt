/*
 * Animates a view's layout width by linear interpolation, writing the new width into its layout
 * params and requesting layout on each frame.
 */
package app.coursevideo

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

// Animates a view's width from its width at creation to the target width.
class WidthAnimation(
    private val view: View,
    private val targetWidth: Int
) : Animation() {

    /**
     * Read at construction, so a view that has not been laid out yet starts from 0.
     */
    private val startWidth: Int = view.width

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // For example, start 100, target 300 and interpolatedTime 0.5 give 200.
        val newWidth = startWidth + (targetWidth - startWidth) * interpolatedTime
        view.layoutParams.width = newWidth.toInt()
        view.requestLayout()
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
    }

    /**
     * True because the view's size changes.
     */
    override fun willChangeBounds(): Boolean = true
}
