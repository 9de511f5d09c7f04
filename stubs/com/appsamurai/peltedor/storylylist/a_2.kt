// Stand-in for the Peltedor stories SDK (not served here): its default view for one story group,
// under the short name callers use; it shows nothing, as no story group is ever loaded.
package com.appsamurai.peltedor.storylylist

import android.content.Context
import com.appsamurai.peltedor.styling.StoryGroupView

class a_2(context: Context, val styling: Any?) : StoryGroupView(context)
