/*
 * Shows a custom-view toast with text, an optional icon and a close button. Each helper keeps one
 * Toast instance. It cancels that toast before showing the next message, so calls replace each
 * other instead of queuing.
 */
package ui.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.databinding.ToastLayoutBinding

class ToastHelper {

    private var toast: Toast? = null

    fun showToast(
        context: Context,
        text: String,
        drawable: Int? = null
    ) {
        val layout = ToastLayoutBinding.inflate(LayoutInflater.from(context))
        layout.messageText.text = text
        // With a null drawable, the layout's own icon is left unchanged.
        drawable?.let { layout.iconImage.setImageResource(it) }
        if (toast == null) {
            toast = Toast(context)
        } else {
            toast?.cancel()
        }
        try {
            toast?.apply {
                // Offsets the toast 170 px up from the bottom edge.
                setGravity(Gravity.BOTTOM, 0, 170)
                duration = Toast.LENGTH_SHORT
                view = layout.root
                show()
            }

            // The close button cancels the shared toast, which is whichever message is currently
            // showing.
            layout.closeButton.setOnClickListener {
                toast?.cancel()
            }
        } catch (e: NullPointerException) {
            // The toast is simply not shown
        }
    }
}
