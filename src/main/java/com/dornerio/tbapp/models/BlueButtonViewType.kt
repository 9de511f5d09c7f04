package com.dornerio.tbapp.models

import android.content.Context
import androidx.annotation.StringRes

/** A button row of a course page: the item it opens and the text it shows. */
class BlueButtonViewType(val any: Any?, @StringRes private val ctaRes: Int) {
    fun getCta(context: Context): String = context.getString(ctaRes)
}
