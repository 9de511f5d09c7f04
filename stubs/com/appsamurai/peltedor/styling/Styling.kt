// Stand-in for the Peltedor stories SDK (not served here): styling values for its story lists,
// kept as given; no story list is drawn here.
package com.appsamurai.peltedor.styling

import android.content.Context
import android.graphics.Typeface
import android.widget.FrameLayout

class MomentsCustomFont(val identifier: String, val font: Typeface)

class StoryGroupIconStyling

class StoryHeaderStyling

/** Spacing between story groups and at the list's edges. */
class StoryGroupListStyling(val horizontalEdgePadding: Number, val horizontalPaddingBetweenItems: Number)

class StoryGroupTextStyling

/** A view that shows one story group in a list. */
abstract class StoryGroupView(context: Context) : FrameLayout(context)

abstract class StoryGroupViewFactory {
    abstract fun createView(): StoryGroupView
}
