package app.cardstyle

import android.content.Context
import android.view.View
import cardmodel.StyleData

/**
 * A view styled from a card style template node: holds the view; subclasses (CardWidget) apply
 * their node's properties to it in applyStyle.
 */
open class StyledWidget(
    protected val widgetId: String?,
    context: Context,
    protected val styleData: StyleData,
) {
    private var view: View? = null

    fun setView(view: View) {
        this.view = view
    }

    fun getView(): View? = view

    /** Applies the node's style to the view; the base has no properties of its own to apply. */
    open fun applyStyle() {
    }
}
