/*
 * A smooth scroller that uses one fixed snap preference, such as SNAP_TO_START or SNAP_TO_END, for
 * both axes.
 */
package com.dornerio.tbapp.select.velviRa

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapLinearScroller internal constructor(
    private val snapPreference: Int, context: Context,
) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int {
        return snapPreference
    }

    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }
}
