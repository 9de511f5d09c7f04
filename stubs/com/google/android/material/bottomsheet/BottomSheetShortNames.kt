// Adapter: the app's shortened names for Material's BottomSheetBehavior methods; each hands on to the library method.
package com.google.android.material.bottomsheet

import android.view.View

/** addBottomSheetCallback */
fun <V : View> BottomSheetBehavior<V>.Y(callback: BottomSheetBehavior.BottomSheetCallback) = addBottomSheetCallback(callback)

/** setSkipCollapsed */
fun <V : View> BottomSheetBehavior<V>.S0(skip: Boolean) { skipCollapsed = skip }

/** setState */
fun <V : View> BottomSheetBehavior<V>.T0(state: Int) { this.state = state }

/** getState */
fun <V : View> BottomSheetBehavior<V>.q0(): Int = state

/** setPeekHeight */
fun <V : View> BottomSheetBehavior<V>.O0(peekHeight: Int) { this.peekHeight = peekHeight }
