package com.dornerio.tbapp.base.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.WeakHashMap

/** Keyboard, loader, bottom-sheet and screen-tracking helpers shared by the onboarding and payment screens. */
object BaseUtilities {

    private val savedSoftInputModes = WeakHashMap<Fragment, Int>()

    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        KeyboardUtils.hideKeyboard(fragment.view ?: fragment.activity?.currentFocus, fragment.context)
    }

    @JvmStatic
    fun hideSoftKeyboard(fragment: Fragment) = hideKeyboard(fragment)

    /** Opens the keyboard for the focused view of [fragment]. */
    @JvmStatic
    fun showKeyboard(fragment: Fragment) {
        val view = fragment.view?.findFocus() ?: fragment.activity?.currentFocus ?: return
        KeyboardUtils.showKeyboard(fragment.context, view)
    }

    /**
     * Switches the window of [fragment] to resize for the keyboard, and on the next call back to
     * the mode it had; screens call it in onStart and again in onStop.
     */
    @JvmStatic
    fun toggle(fragment: Fragment) {
        val window = fragment.activity?.window ?: return
        val saved = savedSoftInputModes.remove(fragment)
        if (saved != null) {
            window.setSoftInputMode(saved)
        } else {
            savedSoftInputModes[fragment] = window.attributes.softInputMode
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /** Hides the progress container of [activity]'s layout. */
    @JvmStatic
    fun hideLoader(activity: Activity) {
        activity.findViewById<View?>(com.dornerio.tbapp.ui.R.id.progress_bar_container)?.visibility = View.GONE
    }

    /** Logs a screen view of [fragment], named after its class. */
    @JvmStatic
    fun trackScreen(fragment: Fragment) {
        val context = fragment.context ?: return
        val name = fragment.javaClass.simpleName
        FirebaseAnalytics.getInstance(context).logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, name)
            },
        )
    }

    /** Opens the sheet of [fragment] fully expanded, without the half-open state. */
    @JvmStatic
    fun setUpBottomSheet(fragment: BottomSheetDialogFragment) {
        val dialog = fragment.dialog as? BottomSheetDialog ?: return
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    @JvmField
    val searchViewHelper = SearchViewHelper

    object SearchViewHelper {
        /** Focuses the text field of [searchView] and opens the keyboard for it. */
        @JvmStatic
        fun showKeyboard(context: Context, searchView: SearchView?) {
            searchView ?: return
            searchView.isIconified = false
            searchView.requestFocus()
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            searchView.post { manager?.showSoftInput(searchView.findFocus() ?: searchView, InputMethodManager.SHOW_IMPLICIT) }
        }
    }
}
