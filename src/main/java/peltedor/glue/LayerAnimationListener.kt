/*
 * Reacts only when an animation starts. It calls h_2.A on the layer, makes the views from w and s
 * visible, disables the one from s, and posts a LayerStartRunnable on q's view.
 */
package peltedor.glue

import android.animation.Animator
import android.view.View
import com.appsamurai.peltedor.storylypresenter.storylylayer.h_2

internal class LayerAnimationListener(
    private val layer: h_2,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        h_2.A(layer)
        h_2.w(layer).visibility = View.VISIBLE
        h_2.s(layer).visibility = View.VISIBLE
        h_2.s(layer).isEnabled = false
        h_2.q(layer).post(LayerStartRunnable(layer))
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
