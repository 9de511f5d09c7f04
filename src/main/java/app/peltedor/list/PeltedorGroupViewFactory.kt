/*
 * Hands the StoryGroupViewFactory base what a_2 returns for the stored context and
 * PeltedorGroupStyling, once per createView call.
 */
package app.peltedor.list

import android.content.Context
import com.appsamurai.peltedor.storylylist.a_2
import com.appsamurai.peltedor.styling.StoryGroupView
import com.appsamurai.peltedor.styling.StoryGroupViewFactory
import peltedor.styling.PeltedorGroupStyling

class PeltedorGroupViewFactory public constructor(
    val context: Context,
    val peltedorTheme: PeltedorGroupStyling
) :
    StoryGroupViewFactory() {

    override fun createView(): StoryGroupView {
        return a_2(context, peltedorTheme)
    }
}
