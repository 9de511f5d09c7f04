/*
 * Resets a view once its hide animation ends and leaves it invisible. The view is left at full
 * alpha and zero translation, scaled to 0.3 and rotated 30 degrees. Only the end callback does
 * anything.
 */
package viewanim

import android.animation.Animator
import android.view.View

class HideAnimatorListener(val holder: AnimationHolder, sectionId: Double) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        holder.view.scaleX = 0.3F
        holder.view.scaleY = 0.3F
        holder.view.alpha = 1F
        holder.view.rotation = 30F
        holder.view.translationX = 0F
        holder.view.translationY = 0F
        holder.view.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
