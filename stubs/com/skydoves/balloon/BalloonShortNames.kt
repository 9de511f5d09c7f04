// Adapter: the app's shortened names for Balloon's builder and balloon methods (com.github.skydoves:balloon); each hands on to the library method.
package com.skydoves.balloon

import android.view.View
import androidx.lifecycle.LifecycleOwner

/** setArrowAlignAnchorPadding */
fun Balloon.Builder.R0(value: Int): Balloon.Builder = setArrowAlignAnchorPadding(value)

/** setArrowColorResource */
fun Balloon.Builder.S0(value: Int): Balloon.Builder = setArrowColorResource(value)

/** getLifecycleOwner */
fun Balloon.Builder.V(): LifecycleOwner? = lifecycleOwner

/** setArrowElevation */
fun Balloon.Builder.T0(value: Int): Balloon.Builder = setArrowElevation(value)

/** setArrowOrientation */
fun Balloon.Builder.U0(value: ArrowOrientation): Balloon.Builder = setArrowOrientation(value)

/** setArrowPosition */
fun Balloon.Builder.W0(value: Float): Balloon.Builder = setArrowPosition(value)

/** setArrowSize */
fun Balloon.Builder.Y0(value: Int): Balloon.Builder = setArrowSize(value)

/** setAutoDismissDuration */
fun Balloon.Builder.Z0(value: Long): Balloon.Builder = setAutoDismissDuration(value)

/** setBackgroundColor */
fun Balloon.Builder.a1(value: Int): Balloon.Builder = setBackgroundColor(value)

/** setBackgroundColorResource */
fun Balloon.Builder.b1(value: Int): Balloon.Builder = setBackgroundColorResource(value)

/** setBalloonAnimation */
fun Balloon.Builder.c1(value: BalloonAnimation): Balloon.Builder = setBalloonAnimation(value)

/** setCornerRadius */
fun Balloon.Builder.d1(value: Float): Balloon.Builder = setCornerRadius(value)

/** setDismissWhenTouchOutside */
fun Balloon.Builder.f1(value: Boolean): Balloon.Builder = setDismissWhenTouchOutside(value)

/** setHeight */
fun Balloon.Builder.h1(value: Int): Balloon.Builder = setHeight(value)

/** setLifecycleOwner */
fun Balloon.Builder.j1(value: LifecycleOwner?): Balloon.Builder = setLifecycleOwner(value)

/** setPadding */
fun Balloon.Builder.m1(value: Int): Balloon.Builder = setPadding(value)

/** setPaddingHorizontal */
fun Balloon.Builder.o1(value: Int): Balloon.Builder = setPaddingHorizontal(value)

/** setPaddingVertical */
fun Balloon.Builder.s1(value: Int): Balloon.Builder = setPaddingVertical(value)

/** setText */
fun Balloon.Builder.t1(value: CharSequence): Balloon.Builder = setText(value)

/** setTextColorResource */
fun Balloon.Builder.u1(value: Int): Balloon.Builder = setTextColorResource(value)

/** setTextIsHtml */
fun Balloon.Builder.v1(value: Boolean): Balloon.Builder = setTextIsHtml(value)

/** setTextSize */
fun Balloon.Builder.w1(value: Float): Balloon.Builder = setTextSize(value)

/** setWidth */
fun Balloon.Builder.x1(value: Int): Balloon.Builder = setWidth(value)

/** setWidthRatio */
fun Balloon.Builder.y1(value: Float): Balloon.Builder = setWidthRatio(value)

/** build */
fun Balloon.Builder.a(): Balloon = build()

/** showAlignBottom, as the dashboard's tooltip calls it */
fun Balloon.B0(anchor: View, xOff: Int, yOff: Int) = showAlignBottom(anchor, xOff, yOff)

/** showAlignBottom */
fun Balloon.C0(anchor: View, xOff: Int, yOff: Int) = showAlignBottom(anchor, xOff, yOff)

/** showAlignTop */
fun Balloon.D0(anchor: View) = showAlignTop(anchor)

/** dismiss */
fun Balloon.G() = dismiss()

/** getContentView */
fun Balloon.Q(): View = getContentView()

/** setOnBalloonDismissListener */
fun Balloon.r0(block: () -> Unit) = setOnBalloonDismissListener(block)

/** isShowing */
fun Balloon.l0(): Boolean = isShowing
