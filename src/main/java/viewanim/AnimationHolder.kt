package viewanim

import android.view.View

/** Holds the view that the show and hide animator listeners reset before and after animating. */
interface AnimationHolder {
    val view: View
}
