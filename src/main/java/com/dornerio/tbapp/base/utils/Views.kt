/*
 * Forwards view helpers to DimenResolver, ThemeUtils, AnimationUtils2 and the
 * setDebouncedClickListener and setOnDebouncedClickListener extensions, so its many names share
 * one behaviour each. A null view makes every wrapper do nothing. Only slideUp and
 * startErrorAnimation hold their own logic, and both drive the view's property animator.
 */
package com.dornerio.tbapp.base.utils

import android.content.Context
import android.view.View
import android.view.animation.CycleInterpolator

/** Click, dimension and animation helpers for views, for callers that reach them through ViewUtils. */
object ViewUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = DimenResolver.dpToPx(context, dp)

    @JvmStatic
    fun getColorFromAttr(context: Context, attr: Int): Int = ThemeUtils.getThemeValue(context, attr)

    @JvmStatic
    fun getResourceIdFromAttr(context: Context, attr: Int): Int = ThemeUtils.getStyledResourceId(context, attr)

    @JvmStatic
    fun setOnDebouncedClickListener(view: View?, intervalMs: Long = 600, action: () -> Unit) =
        view?.setOnDebouncedClickListener(intervalMs, action)

    @JvmStatic
    fun setDebouncedClickListener(view: View?, intervalMs: Long = 600, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs, action)

    @JvmStatic
    fun setDebouncedClick(view: View?, intervalMs: Long = 600, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs, action)

    @JvmStatic
    fun setDebounceClick(view: View?, intervalMs: Long = 600, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs, action)

    @JvmStatic
    fun setDebounceClickListener(view: View?, intervalMs: Long = 600, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs, action)

    /** The same, as an extension for callers that import ViewUtils.setDebounceClickListener. */
    fun View.setDebounceClickListener(intervalMs: Long = 600, action: (View) -> Unit) =
        setDebouncedClickListener(intervalMs, action)

    @JvmStatic
    fun debounceClick(view: View?, intervalMs: Long = 600, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs, action)

    @JvmStatic
    fun onDebouncedClick(view: View?, intervalMs: Long = 600, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs, action)

    /**
     * Wrappers without an interval parameter fall back to the extension's own default rather than
     * the 600 ms used above; setOnClickListener and setClick debounce as well, despite their
     * names.
     */
    @JvmStatic
    fun setOnSafeClickListener(view: View?, action: (View) -> Unit) = view?.setDebouncedClickListener(action = action)

    @JvmStatic
    fun setSafeClickListener(view: View?, action: (View) -> Unit) = view?.setDebouncedClickListener(action = action)

    @JvmStatic
    fun setClickListener(view: View?, action: (View) -> Unit) = view?.setDebouncedClickListener(action = action)

    @JvmStatic
    fun setClick(view: View?, action: (View) -> Unit) = view?.setDebouncedClickListener(action = action)

    @JvmStatic
    fun setOnClickListener(view: View?, action: (View) -> Unit) = view?.setDebouncedClickListener(action = action)

    /** A click listener that lets through one click a second. */
    @JvmStatic
    fun setOnClickListenerWithDelay(view: View?, action: (View) -> Unit) =
        view?.setDebouncedClickListener(intervalMs = 1000L, action = action)

    /** Runs [action] on [view]'s thread once the view has been laid out. */
    @JvmStatic
    fun runWithDelay(view: View?, action: () -> Unit) {
        // A null view drops the action.
        view?.post { action() }
    }

    /**
     * These four names all just fade the view in.
     */
    @JvmStatic
    fun fadeIn(view: View?) = AnimationUtils2.fadeInIfNotNull(view)

    @JvmStatic
    fun animateView(view: View?) = AnimationUtils2.fadeInIfNotNull(view)

    @JvmStatic
    fun setupEmptyStateView(view: View?) = AnimationUtils2.fadeInIfNotNull(view)

    @JvmStatic
    fun onEmptyStateShown(view: View?) = AnimationUtils2.fadeInIfNotNull(view)

    /** Shows [view] sliding up from below its place. */
    @JvmStatic
    fun slideUp(view: View?) {
        view ?: return
        view.visibility = View.VISIBLE
        // Starts one view height below its place, e.g. 120 px down for a 120 px view, then rises
        // to 0 in 300 ms; a view not yet laid out has height 0 and starts 48 dp down instead.
        view.translationY = view.height.takeIf { it > 0 }?.toFloat() ?: DimenResolver.dpToPxFloat(48)
        view.animate().translationY(0f).setDuration(300L).start()
    }

    /** A short side-to-side shake of [view], to draw the eye to an error. */
    @JvmStatic
    fun startErrorAnimation(view: View?) {
        view ?: return
        // Cancelling and zeroing first keeps a repeated call from starting its shake from a
        // half-shifted position.
        view.animate().cancel()
        view.translationX = 0f
        // CycleInterpolator(3f) swings the offset through three sine cycles between +8 dp and -8
        // dp over 500 ms; the end action sets it back to exactly 0.
        view.animate()
            .translationX(DimenResolver.dpToPxFloat(8))
            .setInterpolator(CycleInterpolator(3f))
            .setDuration(500L)
            .withEndAction { view.translationX = 0f }
            .start()
    }
}
