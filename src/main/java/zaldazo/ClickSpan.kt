/*
 * Clickable text span whose subclasses also implement an onSpanClick handler.
 */
package zaldazo

import android.text.style.ClickableSpan
import android.view.View

abstract class ClickSpan : ClickableSpan() {
    abstract fun onSpanClick(widget: View)
}
