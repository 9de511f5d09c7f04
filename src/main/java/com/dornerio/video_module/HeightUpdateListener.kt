/*
 * Applies each animated integer from ExoPlayerFragment.animateHeight as the height of both the
 * given view and the binding's playerFrame, then requests layout on both.
 */
package com.dornerio.video_module

import android.animation.ValueAnimator
import android.view.View

class HeightUpdateListener(private val view: View, private val fragment: ExoPlayerFragment) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Update Height
        val value = animation.animatedValue as Int

        view.layoutParams.height = value
        fragment.binding?.playerFrame?.layoutParams?.height = value

        // Apply new height
        view.requestLayout()
        fragment.binding?.playerFrame?.requestLayout()
    }

}
