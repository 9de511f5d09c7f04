package app.study

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Overrides getVerticalSnapPreference() of LinearSmoothScroller so every instance returns the fixed value -1.
 */
class FixedTypeAdapter(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int = -1
}
