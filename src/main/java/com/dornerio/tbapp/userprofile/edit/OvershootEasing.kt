/*
 * Lets Compose animations use Android's OvershootInterpolator with tension 4, which runs past the
 * target before settling back.
 */
package com.dornerio.tbapp.userprofile.edit

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Easing

internal object OvershootEasing : Easing {
    private val interpolator = OvershootInterpolator(4f)
    override fun transform(fraction: Float): Float = interpolator.getInterpolation(fraction)
}
