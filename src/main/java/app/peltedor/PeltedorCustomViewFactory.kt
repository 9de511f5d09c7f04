package app.peltedor

import android.content.Context
import com.appsamurai.peltedor.styling.StoryGroupView
import com.appsamurai.peltedor.styling.StoryGroupViewFactory
import com.dornerio.tbapp.base.utils.customView.PeltedorCustomView

/**
 * Peltedor calls createView for each story group, so every group gets a fresh PeltedorCustomView
 * bound to this context.
 */
class PeltedorCustomViewFactory(private val context: Context) : StoryGroupViewFactory() {
    override fun createView(): StoryGroupView {
        return PeltedorCustomView(context)
    }
}
