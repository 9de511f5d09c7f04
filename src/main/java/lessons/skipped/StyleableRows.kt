package lessons.skipped

import android.print.PrintAttributes
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.dornerio.tbapp.base.utils.ToolbarUtils

/** Applies a styleable row's text appearance and margins (given in dp) to its view. */
internal object StyleableRows {

    fun applyStyle(textView: TextView, style: Int) {
        // 0 is no style: the layout's own appearance stays.
        if (style != 0) TextViewCompat.setTextAppearance(textView, style)
    }

    fun applyMargins(view: View, margins: PrintAttributes.Margins?) {
        margins ?: return
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(
            ToolbarUtils.dp(margins.leftMils),
            ToolbarUtils.dp(margins.topMils),
            ToolbarUtils.dp(margins.rightMils),
            ToolbarUtils.dp(margins.bottomMils)
        )
        view.layoutParams = params
    }
}
