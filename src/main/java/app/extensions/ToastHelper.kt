/*
 * Shows a long toast whose view is a custom layout, putting the text into a MaterialButton. There
 * is one version for an Activity and one for a Fragment. In both, the Toast is built from the
 * context passed in, not from the receiver.
 */
package app.extensions

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.ui.R

fun Activity.showActivityToast(context: Context, text: String) {
    // The parent for inflation is looked up by the button's own id in the activity's views.
    val layout = layoutInflater.inflate(R.layout.custom_toast, findViewById(R.id.toast_fab))
    val textView = layout.findViewById<MaterialButton>(R.id.toast_fab)
    textView.text = text
    Toast(context).apply {
        duration = Toast.LENGTH_LONG
        // A custom view replaces the default toast text.
        view = layout
        show()
    }
}

fun Fragment.showFragmentToast(context: Context, text: String) {
    val layout =
        layoutInflater.inflate(R.layout.custom_toast, activity?.findViewById(R.id.toast_fab))
    val textView = layout.findViewById<MaterialButton>(R.id.toast_fab)
    textView.text = text
    Toast(context).apply {
        duration = Toast.LENGTH_LONG
        view = layout
        show()
    }
}
