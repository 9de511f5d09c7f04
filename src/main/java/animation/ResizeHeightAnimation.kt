package animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/** Animates a view's height from its height at creation to the target height. */
class ResizeHeightAnimation(
    private val view: View,
    private val targetHeight: Int
) : Animation() {

    private val startHeight: Int = view.height

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.height = (startHeight + (targetHeight - startHeight) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
