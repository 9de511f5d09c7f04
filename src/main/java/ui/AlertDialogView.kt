package ui

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A dialog over an alert layout: requests the given window feature (1 = no title) before setting
 * [layoutRes] as its content, so that callers can look up and fill the layout's views at once.
 */
class AlertDialogView(context: Context, windowFeature: Int, @LayoutRes layoutRes: Int) : Dialog(context) {

    init {
        requestWindowFeature(windowFeature)
        setContentView(layoutRes)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
