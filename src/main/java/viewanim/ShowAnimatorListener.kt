/*
 * When a show animation starts, shrinks the holder's view to 0.3 scale and makes it visible, so
 * the animation runs from that size. The other callbacks do nothing.
 */
package viewanim

import android.animation.Animator
import android.view.View

class ShowAnimatorListener(val holder: AnimationHolder, sectionId: Double) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        holder.view.scaleX = 0.3F
        holder.view.scaleY = 0.3F
        holder.view.visibility = View.VISIBLE
    }
}
