/*
 * Animates the value to 0.7 over 800 ms with overshoot easing, holds two seconds, then clears the
 * view-model's mobileVerificationResult; each step suspends until the previous one ends.
 */
package com.dornerio.tbapp.userprofile.edit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal class MobileVerifiedToastTask(private val animatable: Animatable<Float, AnimationVector1D>, private val fragment: EditProfileFragment) {
    suspend fun run() {
        animatable.animateTo(targetValue = 0.7f, animationSpec = tween(800, easing = OvershootEasing))
        delay(2000)
        fragment.editProfileViewModel.mobileVerificationResult.setValue(null)
    }
}
