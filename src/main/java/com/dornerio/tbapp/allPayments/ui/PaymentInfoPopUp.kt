/*
 * Shows a full-width popup with a payment image and text just below an anchor view, with an arrow
 * icon placed over the anchor's centre. show binds PaymentUiInfo into the inflated binding and
 * configures the PopupWindow. It then reads the anchor's screen position and turns it into left
 * margins for the arrow and for the body before showing the window. The popup observes the given
 * Lifecycle and dismisses itself on pause and on stop, and any touch on it also dismisses it.
 */
package com.dornerio.tbapp.allPayments.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.payment.PaymentUiInfo
import com.dornerio.tbapp.payment.R
import app.binding.PaymentStatusBinding

class PaymentInfoPopUp(private val context: Context, lifecycle: Lifecycle, private val paymentUiInfo: PaymentUiInfo) :
    LifecycleObserver {
    private val popupWindow: PopupWindow = PopupWindow(context)
    private val screenWidth = ToolbarUtils.DimenResolver.getScreenWidth(context)
    private val binding: PaymentStatusBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.payment_info_popup,
            null,
            false
    )

    /**
     * Property initialisers run before this block, so the window and binding already exist when
     * the observer callbacks can first fire.
     */
    init {
        lifecycle.addObserver(this)
    }

    /**
     * Returns the anchor's horizontal centre minus a 10 dp arrow width. For example, left 100,
     * width 80 and 10 dp resolving to 20 give 100 + 40 − 20 = 120.
     */
    private fun computeArrowX(x: Int, view: View): Int {
        val offset = view.width / 2
        val anchorCentreX = x + offset
        val arrowWidth = ToolbarUtils.DimenResolver.dpToPx(context, 10.0f)
        return anchorCentreX - arrowWidth
    }

    // Right-aligns the body when the arrow is right of centre, centres it near the middle,
    // and otherwise uses the small gap as left margin.
    private fun computeArrowMargin(x: Int, textWidth: Int): Int {
        // Example with screenWidth 1080, textWidth 600 and a gap of 20: x 600 gives 620 > 560, so
        // the margin is 480 − 20 = 460; x 530 gives 550 ≥ 520, so the margin is 480 / 2 = 240; x
        // 100 gives the margin 20.
        val halfWidth = screenWidth / 2
        val gap = ToolbarUtils.DimenResolver.dpToPx(context, 10.0f)
        val testWidth = screenWidth - textWidth
        val anchorCentreX = x + gap
        val arrowMargin: Int
        arrowMargin = if (anchorCentreX > gap + halfWidth) {
            testWidth - gap
        } else if (anchorCentreX >= halfWidth - gap) {
            testWidth / 2
        } else {
            gap
        }
        return arrowMargin
    }

    /**
     * Returns the anchor's bounds in screen coordinates. It returns null for a null view or when
     * getLocationOnScreen throws a NullPointerException, and showAtAnchor then shows nothing.
     */
    private fun getAnchorRect(view: View?): Rect? {
        var rect: Rect? = null
        val location = IntArray(2)
        if (view == null) {
            return rect
        }
        try {
            view.getLocationOnScreen(location)
        } catch (exception: NullPointerException) {
            return rect
        }
        rect = Rect()
        rect.left = location[0]
        rect.top = location[1]
        rect.right = rect.left + view.getWidth()
        rect.bottom = rect.top + view.getHeight()
        return rect
    }

    /**
     * Only the left margin is set. The cast needs actionIcon to stay a direct child of a
     * ConstraintLayout in the popup layout, or it throws ClassCastException.
     */
    private fun setArrowMargin(margin: Int) {
        val layoutParams = binding.actionIcon.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(margin, 0, 0, 0)
        binding.actionIcon.layoutParams = layoutParams
    }

    /**
     * Runs on every show, and the content view must be set before showAtLocation. With
     * MATCH_PARENT width, horizontal placement comes only from the margins set in showAtAnchor.
     */
    private fun setupPopup() {
        popupWindow.contentView = binding.root
        popupWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow.animationStyle = com.dornerio.tbapp.resource_module.R.style.ScaleTopToBottomTransition
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        // Every touch reaching the popup dismisses it. Returning false leaves the touch
        // unconsumed, so normal dispatch continues.
        popupWindow.setTouchInterceptor { v, event ->
            dismissOnTouch()
        }
    }

    private fun setBodyMargin(margin: Int) {
        val layoutParams = binding.rootLayout.layoutParams as ConstraintLayout.LayoutParams
        // The anchor-derived x is passed as the position, and the width declared in rootLayout's
        // layout params is passed as the text width; nothing is measured here. The right margin is
        // a fixed 15 dp.
        val margin1 = computeArrowMargin(margin, binding.rootLayout.layoutParams.width)
        val margin2 = ToolbarUtils.DimenResolver.dpToPx(context, 15.0f)
        layoutParams.setMargins(margin1, 0, margin2, 0)
        binding.rootLayout.layoutParams = layoutParams
    }

    private fun showAtAnchor(view: View) {
        val viewRect = getAnchorRect(view) ?: return
        // The vertical offset is the anchor's top plus 18 dp, counted from the top of the window
        // because of Gravity.TOP.
        val yOffset = viewRect.top + ToolbarUtils.DimenResolver.dpToPx(context, 18.0f)
        val arrowX = computeArrowX(viewRect.left, view)
        // Margins are applied before showing, so the first layout pass uses them.
        setArrowMargin(arrowX)
        setBodyMargin(arrowX)
        if (view.context != null) {
            try {
                // Any exception from showing is caught and ignored, so a failed show leaves the
                // popup hidden instead of propagating to the caller.
                popupWindow.showAtLocation(view, Gravity.TOP, 0, yOffset)
            } catch (e: Exception) {
            }
        }
    }

    private fun bindContent() {
        ImageLoader.Companion.loadImage(binding.ivImg.context, binding.ivImg, paymentUiInfo.img)
        // A null title hides subtitleText. The title fills subtitleText, while subtitle fills
        // titleText.
        paymentUiInfo.title?.let { title ->
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = title
        } ?: run {
            binding.subtitleText.visibility = View.GONE
        }
        binding.titleText.text = paymentUiInfo.subtitle
    }

    fun dismissOnTouch(): Boolean {
        popupWindow.dismiss()
        return false
    }

    /**
     * Order matters: content is bound and the window configured before showAtAnchor applies
     * margins and shows it.
     */
    fun show(anchorView: View) {
        bindContent()
        setupPopup()
        showAtAnchor(anchorView)
    }

    /**
     * Both pause and stop dismiss the popup, so it closes as soon as the screen leaves the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        popupWindow.dismiss()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        popupWindow.dismiss()
    }
}
