/*
 * Base bottom sheet fragment that shows subclass Compose content inside a full-screen,
 * transparent, untitled dialog. onCreateView runs the setupContent hook and builds a ComposeView
 * whose full-size column dismisses the dialog on tap when cancelable. onStart makes the window
 * fill the screen and attaches a global layout listener. That listener expands the sheet to its
 * measured height and applies the same cancel rule to outside touches and hiding.
 */
package com.dornerio.ui_kit.base

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import theme.appTheme

abstract class BaseComposeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned from dialog in onCreateView and read by the column's click handler to dismiss the
     * dialog.
     */
    protected lateinit var dialogFragment: Dialog

    /**
     * Governs tap-to-dismiss on the content column, cancel on outside touch, and whether the sheet
     * may be hidden.
     */
    open fun isCancelableOnTouchOutside(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the dialog window is styled and before the ComposeView exists, so any
        // subclass preparation is done by the time Content first composes.
        setupContent()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.let { dialogFragment = it }
        // Yields null when the fragment has no context, leaving it without a view.
        val composeView = context?.let {
            ComposeView(it).apply {
                setContent {
                    appTheme {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .clickable(
                                    enabled = isCancelableOnTouchOutside(),
                                    onClick = {
                                        dialogFragment.dismiss()
                                    }
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Content()
                        }
                    }
                }
            }
        }
        return composeView
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Configured after each layout pass, since the sheet's height is known only then; the
        // one listener is added again at each start in place of the last.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { configureBottomSheet() }

    private fun configureBottomSheet() {
        val dialog = dialog as? BottomSheetDialog
        dialog?.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        val frameLayout = dialog?.findViewById(
            com.google.android.material.R.id.design_bottom_sheet
        ) as? FrameLayout

        if (frameLayout != null) {
            val behavior = BottomSheetBehavior.from(frameLayout)
            // Set sheet to full height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The peek height equals the measured sheet height, so even the collapsed position
            // shows the whole sheet. It is recomputed on each layout pass.
            behavior.peekHeight = frameLayout.height
            if (!isCancelableOnTouchOutside()) {
                // Left unchanged when cancelable, so the behaviour keeps its own hideable setting.
                behavior.isHideable = false
            }
            // Set the background of the bottom sheet to transparent
            frameLayout.setBackgroundResource(android.R.color.transparent)
        }
    }

    abstract fun setupContent()

    @Composable
    abstract fun Content()
}
