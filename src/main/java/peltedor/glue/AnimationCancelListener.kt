/*
 * Acts only when an animation is cancelled. It removes all listeners from layer.v, sets layer.w to
 * true and re-enables what k1_2.l and k1_2.s return. The other callbacks do nothing.
 */
package peltedor.glue

import android.animation.Animator
import com.appsamurai.peltedor.storylypresenter.storylylayer.k1_2

internal class AnimationCancelListener(private val layer: k1_2) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        layer.v?.removeAllListeners()
        layer.w = true
        k1_2.l(layer).isEnabled = true
        k1_2.s(layer).isEnabled = true
    }

    override fun onAnimationStart(animation: Animator) {}
}
