/*
 * Shows an alert dialog confirming that a chat message was reported, with a transparent window and
 * a debounced cancel button. The companion keeps the current dialog in one shared slot, and show
 * overwrites it. The dismiss listener and an ON_DESTROY observer clear the slot only while it
 * still holds their own dialog, so an older dialog never clears a newer one. The observer is added
 * only when the activity is a LifecycleOwner.
 */
package com.dornerio.tbapp.livechat_module.liveChat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.livechat_module.R

class ChatReportedDialog {

    companion object {

        private var dialog: AlertDialog? = null

        fun getDialog() = dialog
        fun setDialog(dialog: AlertDialog?) {
            ChatReportedDialog.dialog = dialog
        }

        fun show(context: Activity) {
            val builder = AlertDialog.Builder(context)
            val viewGroup: ViewGroup = context.findViewById(android.R.id.content)
            // The content view supplies layout params only; passing false leaves attaching the
            // view to the dialog.
            val dialogView: View = LayoutInflater.from(context).inflate(R.layout.live_chat_message_reported_dialog, viewGroup, false)
            builder.setView(dialogView)
            val created = builder.create()
            setDialog(created)
            created.setOnDismissListener { if (getDialog() === created) setDialog(null) }
            (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    created.dismiss()
                    if (getDialog() === created) setDialog(null)
                }
            })
            getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            getDialog()?.show()
            val cancelBtn = dialogView.findViewById<MaterialButton>(R.id.cancelBtn)
            // dismiss acts on whatever dialog the slot holds at click time, which is this one
            // unless show ran again.
            ViewUtils.setDebouncedClickListener(cancelBtn) { dismiss() }
        }

        fun dismiss() {
            getDialog()?.dismiss()
        }
    }
}
