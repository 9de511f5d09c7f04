package app.study

import android.content.Context

import androidx.recyclerview.widget.o_2

/**
 * Overrides B() of o_2 so every instance returns the fixed value -1.
 */
class FixedTypeAdapter(context: Context) : o_2(context) {
    override fun B(): Int = -1
}
